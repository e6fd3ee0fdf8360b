/*
 * Binds a LinearLayout-rooted layout after checking that it contains one required Button. inflate
 * creates the tree detached, adds it to parent on request, and calls bind. The Button is not kept,
 * so the binding exposes only the root.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AutocompleteQuickAddPopupBinding implements ViewBinding {
    public final LinearLayout rootView;

    public AutocompleteQuickAddPopupBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AutocompleteQuickAddPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AutocompleteQuickAddPopupBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by addView below rather than by the inflater, and only when
        // attachToParent is true with a non-null parent.
        View root = inflater.inflate(2131558434, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AutocompleteQuickAddPopupBinding bind(View rootView) {
        // id holds the view being looked up, for the error message below.
        int id;
        // With a single lookup, the only way to reach the exception is a missing Button, so the
        // message always names 2131362298.
        missingId: {
            id = 2131362298;
            Button deleteEntry = (Button) ViewBindings.findChildViewById(rootView, 2131362298);
            if (deleteEntry == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            LinearLayout root = (LinearLayout) rootView;
            return new AutocompleteQuickAddPopupBinding(root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
