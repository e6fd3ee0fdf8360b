/*
 * Wraps the post-purchase link bottom sheet layout, whose root must be a LinearLayout. bind checks
 * that five required children exist beneath the root and throws on the first missing one; both
 * inflate methods route through it. Only the root is kept, and the children are looked up just to
 * verify them.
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
import androidx.viewbinding.ViewBindings;

public final class BottomsheetPostPurchaseLinkBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the only view this binding keeps.
     */
    public final LinearLayout rootView;

    public BottomsheetPostPurchaseLinkBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Checks the children in a fixed order, so when several are missing the error names the
     * earliest; for example, a missing body is reported even if the title is also missing.
     */
    public static BottomsheetPostPurchaseLinkBinding bind(View rootView) {
        // id tracks the first required child that is missing
        int id;
        // Each break skips to the throw below, with id still holding the child that failed.
        missingId: {
            id = R.id.post_purchase_link_body;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.post_purchase_link_cta;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.post_purchase_link_not_now;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.post_purchase_link_progress;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.post_purchase_link_title;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // A root that is not a LinearLayout fails here with ClassCastException.
            LinearLayout root = (LinearLayout)rootView;
            return new BottomsheetPostPurchaseLinkBinding(root);
        }
        // The message carries the full resource name of the missing id; the return after it is
        // never reached because the call throws.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static BottomsheetPostPurchaseLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static BottomsheetPostPurchaseLinkBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {

        // Inflating with false lets parent supply layout params without adding the view; it is
        // added by hand afterward, which needs a non-null parent whenever attachToParent is true.
        View rootView = inflater.inflate(R.layout.bottomsheet_post_purchase_link, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }

        return bind(rootView);
    }
}
