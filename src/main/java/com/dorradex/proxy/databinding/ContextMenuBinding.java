/*
 * Binds a LinearLayout-rooted layout after checking that it contains a NavigationView and a
 * TextView. Neither child is stored, so the binding exposes only the root. inflate creates the
 * tree detached and delegates to bind, which throws naming the first missing child.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContextMenuBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ContextMenuBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ContextMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContextMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; addView below does, only when attachToParent is true and
        // parent is non-null.
        View root = inflater.inflate(2131558442, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContextMenuBinding bind(View rootView) {
        // id holds the view being looked up, for the error message below.
        int id;
        // The NavigationView is checked first, so if both children are missing the message names
        // 2131361977, not the TextView's id.
        missingId: {
            id = 2131361977;
            NavigationView linkMenu = (NavigationView) ViewBindings.findChildViewById(rootView, 2131361977);
            if (linkMenu == null) {
                break missingId;
            }

            id = 2131362484;
            TextView linkTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131362484);
            if (linkTitle == null) {
                break missingId;
            }

            // Both lookups succeeded; the cast throws ClassCastException if the root is not a
            // LinearLayout.
            LinearLayout root = (LinearLayout) rootView;
            return new ContextMenuBinding(root);
        }
        // getResourceName throws Resources.NotFoundException rather than returning if the id is
        // not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
