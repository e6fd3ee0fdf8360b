/*
 * Wraps the paywall feature list layout, whose root is a LinearLayout, without checking any child
 * views. bind rejects null and casts the root, and both inflate overloads end there.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorradex.proxy.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

public final class PaywallFeatureListBinding implements ViewBinding {
    public final LinearLayout rootView;

    public PaywallFeatureListBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PaywallFeatureListBinding bind(View rootView) {

        // Null input throws a NullPointerException carrying the parameter name instead of
        // returning null.
        if (rootView == null) {
            Intrinsics.throwJavaNpe("rootView");
            return null;
        }

        {
           // Any root other than a LinearLayout fails the cast with ClassCastException.
           LinearLayout root = (LinearLayout)rootView;
           return new PaywallFeatureListBinding(root);
        }
    }

    @NonNull
    public static PaywallFeatureListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Always inflated detached; attaching by hand afterward requires a non-null parent.
        View rootView = inflater.inflate(R.layout.paywall_feature_list, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static PaywallFeatureListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is returned unattached and without container
        // layout params.
        return inflate(inflater, (ViewGroup)null, false);
    }
}
