/*
 * Keeps a FragmentCallbacks observer registered in a holder list reached through the stored
 * fragment: b wraps the observer in a new w_2 and appends it, and f later removes that holder
 * again. Both read fragment.o().l.holders on every call instead of caching it, and the other four
 * overrides do nothing. b has to run before f, or f finds no match and leaves the list unchanged.
 */
package com.dorradex.proxy.binding;

import androidx.fragment.app.G_2;
import androidx.fragment.app.p_2;
import androidx.fragment.app.w_2;
import androidx.lifecycle.e_2;
import androidx.lifecycle.t_2;

import java.util.concurrent.CopyOnWriteArrayList;

import callbacks.CallbackRegistry;
import callbacks.FragmentCallbacks;

public final class FragmentViewBindingDelegate$1 implements e_2 {
    public final p_2 fragment;
    public final FragmentCallbacks observer;

    public FragmentViewBindingDelegate$1(p_2 fragment, FragmentCallbacks observer) {
        this.fragment = fragment;
        this.observer = observer;
    }

    @Override
    public final void a(t_2 owner) {
    }

    @Override
    public final void b(t_2 owner) {
        ((CopyOnWriteArrayList) this.fragment.o().l.holders).add(new w_2(this.observer));
    }

    @Override
    public final void d(t_2 owner) {
    }

    @Override
    public final void e(t_2 owner) {
    }

    @Override
    public final void f(t_2 owner) {
        G_2 manager = this.fragment.o();
        FragmentCallbacks target = this.observer;
        CallbackRegistry registry = manager.l;
        // Holds the list's monitor across the scan and removal, so code that also synchronizes on
        // this list cannot change it between the size read and the remove.
        synchronized (((CopyOnWriteArrayList) registry.holders)) {
            int i = 0;
            // size is read once before the loop; this stays correct because the loop exits right
            // after a removal and never compares an index against the shorter list.
            int size = ((CopyOnWriteArrayList) registry.holders).size();
            while (true) {
                if (i >= size) {
                    break;
                } else if (((w_2) ((CopyOnWriteArrayList) registry.holders).get(i)).a == target) {
                    ((CopyOnWriteArrayList) registry.holders).remove(i);
                    break;
                } else {
                    i++;
                }
            }
        }
    }

    @Override
    public final void g(t_2 owner) {
    }
}
