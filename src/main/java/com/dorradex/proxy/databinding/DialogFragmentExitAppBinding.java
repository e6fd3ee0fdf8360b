/*
 * Binds a ConstraintLayout-rooted dialog layout and keeps only a FrameLayout container besides the
 * root. bind requires six children in a fixed order: the container, a ConstraintLayout, two
 * Buttons and two TextViews. inflate creates the tree detached and delegates to bind, which throws
 * naming the first missing child.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFragmentExitAppBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * The only child kept; the buttons, texts and inner layout bind checks are not reachable
     * through the binding.
     */
    public final FrameLayout container;

    public DialogFragmentExitAppBinding(ConstraintLayout rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogFragmentExitAppBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFragmentExitAppBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here; the view is added by addView only when attachToParent
        // is true, which requires a non-null parent.
        View root = inflater.inflate(2131558461, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogFragmentExitAppBinding bind(View rootView) {
        // id holds the view being looked up, for the error message below.
        int id;
        // Lookups run in order, and id is set before each one; e.g. if the container and inner
        // layout exist but the first Button does not, id is 2131362241 when the block is left.
        missingId: {
            id = 2131361870;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131361870);
            if (container == null) {
                break missingId;
            }

            id = 2131361974;
            // Cast to ConstraintLayout, so a view with this id of another type fails with
            // ClassCastException rather than the missing-view exception.
            ConstraintLayout dialogLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131361974);
            if (dialogLayout == null) {
                break missingId;
            }

            id = 2131362241;
            Button positive = (Button) ViewBindings.findChildViewById(rootView, 2131362241);
            if (positive == null) {
                break missingId;
            }

            id = 2131362440;
            TextView msgAlert = (TextView) ViewBindings.findChildViewById(rootView, 2131362440);
            if (msgAlert == null) {
                break missingId;
            }

            id = 2131362483;
            TextView titleAlert = (TextView) ViewBindings.findChildViewById(rootView, 2131362483);
            if (titleAlert == null) {
                break missingId;
            }

            id = 2131362497;
            // The last required check; after it, every child is known to exist.
            Button negative = (Button) ViewBindings.findChildViewById(rootView, 2131362497);
            if (negative == null) {
                break missingId;
            }

            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            return new DialogFragmentExitAppBinding(rootLayout, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
