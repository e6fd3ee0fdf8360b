/*
 * Binds a layout whose root is a DisplayToolbar, keeping a FrameLayout container. bind requires an
 * AnimatedProgressBar, a nested toolbar view and the container, and hands the toolbar view to
 * ToolbarBinding.bind along the way. inflate creates the tree detached and delegates to bind,
 * which throws naming the first missing required view.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorradex.proxy.browser.DisplayToolbar;
import com.dorradex.proxy.widget.AnimatedProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BrowserDisplayToolbarBinding implements ViewBinding {
    public final DisplayToolbar rootView;

    public final FrameLayout container;

    public BrowserDisplayToolbarBinding(DisplayToolbar rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public DisplayToolbar getRoot() {
        return rootView;
    }

    public static BrowserDisplayToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BrowserDisplayToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; addView runs only when attachToParent is true, which requires a
        // non-null parent.
        View root = inflater.inflate(2131558438, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BrowserDisplayToolbarBinding bind(View rootView) {
        // id holds the view being looked up, for the error message below.
        int id;
        missingId: {
            id = 2131362294;
            AnimatedProgressBar progress = (AnimatedProgressBar) ViewBindings.findChildViewById(rootView, 2131362294);
            if (progress == null) {
                break missingId;
            }

            id = 2131362446;
            // Looked up as a plain View with no cast, because it is only passed on to
            // ToolbarBinding.bind.
            View toolbar = ViewBindings.findChildViewById(rootView, 2131362446);
            if (toolbar == null) {
                break missingId;
            }

            // The return value is not kept; any exception thrown there propagates out of this bind
            // before the container is checked.
            ToolbarBinding.bind(toolbar);

            // If progress and toolbar were found but this view is missing, id stays 2131362470 and
            // the message names it.
            id = 2131362470;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362470);
            if (container == null) {
                break missingId;
            }

            // ClassCastException here if the root is not a DisplayToolbar.
            DisplayToolbar displayToolbar = (DisplayToolbar) rootView;
            return new BrowserDisplayToolbarBinding(displayToolbar, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
