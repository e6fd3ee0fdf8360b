/*
 * Binds a layout whose root is itself a TextView, with no children to check. inflate creates the
 * view detached and passes it to bind, which only rejects null and casts.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ContextMenuTitleBinding implements ViewBinding {
    public final TextView rootView;

    public ContextMenuTitleBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ContextMenuTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContextMenuTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558443, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContextMenuTitleBinding bind(View rootView) {
        // bind checks only for null, since there are no child ids to look up; a non-null view of
        // the wrong type fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the view is not a TextView.
        TextView root = (TextView) rootView;
        return new ContextMenuTitleBinding(root);
    }
}
