/*
 * Binds a layout rooted in a LinearLayout that holds a FrameLayout and a Toolbar. inflate creates
 * the views detached and then calls bind. bind checks both children in order and stores them with
 * the root, throwing with the resource name of the first child it misses.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySettingsBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final FrameLayout contentContainer;

    public final Toolbar toolbar;

    public ActivitySettingsBinding(LinearLayout rootView, FrameLayout contentContainer,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is only used for layout parameters here; attaching happens below, and only when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(2131558429, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySettingsBinding bind(View rootView) {
        // id holds the view being looked up, for the error message below.
        int id;
        // Lookups run in order, and id is overwritten before each one; if the Toolbar alone is
        // missing, id ends at 2131362444 and that name appears in the exception text.
        missingId: {
            id = 2131361974;
            FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131361974);
            if (contentContainer == null) {
                break missingId;
            }

            id = 2131362444;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, 2131362444);
            if (toolbar == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException, after
            // both children were already found.
            return new ActivitySettingsBinding((LinearLayout) rootView, contentContainer, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
