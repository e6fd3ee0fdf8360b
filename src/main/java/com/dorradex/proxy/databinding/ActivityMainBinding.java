/*
 * Turns a layout whose root is a ConstraintLayout into typed fields. inflate builds the view tree
 * without attaching it, optionally adds it to a parent, and hands it to bind. bind finds two
 * FrameLayout children by id and builds the binding, or throws naming the first one it cannot
 * find.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout fragmentContainer;

    public final FrameLayout secondaryContainer;

    public ActivityMainBinding(ConstraintLayout rootView, FrameLayout fragmentContainer,
            FrameLayout secondaryContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.secondaryContainer = secondaryContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view itself afterwards;
        // attachToParent true therefore needs a non-null parent, while the one-argument overload
        // passes null with false.
        View root = inflater.inflate(2131558428, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // id holds the view being looked up, for the error message below.
        int id;
        // Each lookup sets id before searching, so breaking out reports the first missing view;
        // e.g. fragmentContainer found but secondaryContainer absent leaves id at 2131361974, and
        // the message names that resource.
        missingId: {
            id = 2131361904;
            FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131361904);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = 2131361974;
            FrameLayout secondaryContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131361974);
            if (secondaryContainer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view is not a ConstraintLayout.
            return new ActivityMainBinding((ConstraintLayout) rootView, fragmentContainer,
                    secondaryContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
