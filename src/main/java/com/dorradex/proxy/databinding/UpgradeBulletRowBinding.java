package com.dorradex.proxy.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for one bullet row of the upgrade screen; only the root type is checked.
 */
public final class UpgradeBulletRowBinding implements ViewBinding {
    public final LinearLayout rootView;

    public UpgradeBulletRowBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static UpgradeBulletRowBinding bind(View rootView) {
        // A null root throws NullPointerException naming rootView; a root that is not a
        // LinearLayout throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new UpgradeBulletRowBinding((LinearLayout) rootView);
    }
}
