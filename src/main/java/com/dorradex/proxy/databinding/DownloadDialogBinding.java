/*
 * Binds a LinearLayout-rooted dialog layout that must contain two Buttons, two TextViews and an
 * ImageView. None of them are stored, so the binding exposes only the root. inflate creates the
 * tree detached and hands it to bind, which throws a NullPointerException naming the first child
 * it cannot find.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadDialogBinding implements ViewBinding {
    public final LinearLayout rootView;

    public DownloadDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DownloadDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DownloadDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; the view is added to parent only when attachToParent is true, and
        // then parent must be non-null.
        View root = inflater.inflate(2131558462, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DownloadDialogBinding bind(View rootView) {
        // id holds the view being looked up, for the error message below.
        int id;
        // Each id is written before its lookup, so the exception names the first gap in order;
        // e.g. both Buttons present and fileTitle missing leaves id at 2131362020.
        missingId: {
            id = 2131362018;
            Button openButton = (Button) ViewBindings.findChildViewById(rootView, 2131362018);
            if (openButton == null) {
                break missingId;
            }

            id = 2131362019;
            Button megaButton = (Button) ViewBindings.findChildViewById(rootView, 2131362019);
            if (megaButton == null) {
                break missingId;
            }

            id = 2131362020;
            TextView fileTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131362020);
            if (fileTitle == null) {
                break missingId;
            }

            id = 2131362021;
            // This and the other lookups only test for presence; the found views are dropped, so
            // callers must search the tree again to use them.
            ImageView megaImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362021);
            if (megaImage == null) {
                break missingId;
            }

            id = 2131362022;
            TextView megaText = (TextView) ViewBindings.findChildViewById(rootView, 2131362022);
            if (megaText == null) {
                break missingId;
            }

            // Reached only when all five children exist; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            LinearLayout root = (LinearLayout) rootView;
            return new DownloadDialogBinding(root);
        }
        // getResourceName throws Resources.NotFoundException if the id does not resolve, so that
        // exception can reach the caller instead of the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
