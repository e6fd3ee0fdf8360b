/*
 * Binds a layout rooted in a LinearLayout but keeps only that root. bind requires six children
 * (two Buttons, an EditText, two ImageViews and a LinearLayout) to exist, then wraps the root.
 * inflate creates the tree detached and delegates to bind. If any child is absent, bind throws a
 * NullPointerException naming it.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddToHomescreenBinding implements ViewBinding {
    public final LinearLayout rootView;

    public AddToHomescreenBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AddToHomescreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AddToHomescreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching; the view is added to parent only when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(2131558432, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddToHomescreenBinding bind(View rootView) {
        // id holds the view being looked up, for the error message below.
        int id;
        // Each child is looked up only to prove it exists; none are stored, so callers must find
        // them again themselves.
        missingId: {
            id = 2131361880;
            Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, 2131361880);
            if (cancelButton == null) {
                break missingId;
            }

            id = 2131361881;
            Button continueButton = (Button) ViewBindings.findChildViewById(rootView, 2131361881);
            if (continueButton == null) {
                break missingId;
            }

            // Setting id before each lookup makes the error name the first missing child; e.g.
            // both buttons present but the EditText absent ends with id 2131362043.
            id = 2131362043;
            EditText editField = (EditText) ViewBindings.findChildViewById(rootView, 2131362043);
            if (editField == null) {
                break missingId;
            }

            id = 2131362101;
            ImageView homescreenIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362101);
            if (homescreenIcon == null) {
                break missingId;
            }

            id = 2131362102;
            LinearLayout iconLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362102);
            if (iconLinearLayout == null) {
                break missingId;
            }

            id = 2131362103;
            ImageView plusIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362103);
            if (plusIcon == null) {
                break missingId;
            }

            // Reached only when all six children were found; the cast fails with
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout root = (LinearLayout) rootView;
            return new AddToHomescreenBinding(root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
