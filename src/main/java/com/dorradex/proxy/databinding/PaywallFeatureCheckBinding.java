/*
 * Wraps the paywall feature check layout, whose root is a FrameLayout, with no child views to
 * verify. bind only rejects a null view and casts it, and both inflate overloads end there.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorradex.proxy.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

public final class PaywallFeatureCheckBinding implements ViewBinding {
    public final FrameLayout rootView;

    public PaywallFeatureCheckBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PaywallFeatureCheckBinding bind(View rootView) {

        // A null view throws a NullPointerException naming rootView; the return after it is not
        // reached.
        if (rootView == null) {
            Intrinsics.throwJavaNpe("rootView");
            return null;
        }
        {
            // A view that is not a FrameLayout throws ClassCastException here.
            FrameLayout root = (FrameLayout)rootView;
            return new PaywallFeatureCheckBinding(root);
        }
    }


    @NonNull
    public static PaywallFeatureCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Inflated detached, then added only when attachToParent is true, which needs a non-null
        // parent.
        View rootView = inflater.inflate(R.layout.paywall_feature_check, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static PaywallFeatureCheckBinding inflate(@NonNull LayoutInflater inflater) {

        // Passes no parent, so the root comes back unattached and without container layout params.
        return inflate(inflater, (ViewGroup)null, false);
    }
}
