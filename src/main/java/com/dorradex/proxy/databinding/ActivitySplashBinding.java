/*
 * Binds a layout rooted in a ConstraintLayout, keeping a reference to its status TextView. inflate
 * creates the tree detached and passes it to bind. bind requires a ProgressBar and the TextView to
 * exist, throwing with the missing view's resource name otherwise.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView statusText;

    public ActivitySplashBinding(ConstraintLayout rootView, TextView statusText) {
        this.rootView = rootView;
        this.statusText = statusText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; addView runs only if attachToParent is true, which needs a non-null
        // parent.
        View root = inflater.inflate(2131558430, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySplashBinding bind(View rootView) {
        // id holds the view being looked up, for the error message below.
        int id;
        missingId: {
            id = 2131362295;
            // The ProgressBar is only checked for presence and is not passed to the constructor,
            // so the binding has no field for it.
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131362295);
            if (progress == null) {
                break missingId;
            }

            id = 2131362386;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, 2131362386);
            if (statusText == null) {
                break missingId;
            }

            return new ActivitySplashBinding((ConstraintLayout) rootView, statusText);
        }
        // Only reached by a break, when id holds the id of the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
