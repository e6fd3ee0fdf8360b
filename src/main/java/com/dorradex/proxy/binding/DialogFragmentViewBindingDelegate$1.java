/*
 * Implements e_2 with six empty-bodied or throwing overrides: a, d, e and g return at once, while
 * b and f never return normally, so any caller reaching either of those two gets a
 * NullPointerException.
 */
package com.dorradex.proxy.binding;

import androidx.lifecycle.e_2;
import androidx.lifecycle.t_2;

public final class DialogFragmentViewBindingDelegate$1 implements e_2 {

    @Override
    public final void a(t_2 owner) {
    }

    @Override
    public final void b(t_2 owner) {
        // Always throws a NullPointerException.
        throw null;
    }

    @Override
    public final void d(t_2 owner) {
    }

    @Override
    public final void e(t_2 owner) {
    }

    @Override
    public final void f(t_2 owner) {
        // Always throws a NullPointerException.
        throw null;
    }

    @Override
    public final void g(t_2 owner) {
    }
}
