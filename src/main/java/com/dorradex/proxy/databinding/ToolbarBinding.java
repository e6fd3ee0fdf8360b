/*
 * Inflates the toolbar layout and checks that its required child views exist before wrapping it.
 * Both inflate overloads end in bind, which looks up children by ID in a fixed order and keeps
 * only the frame layout. If a required child is absent, bind throws a NullPointerException naming
 * the first missing one, while unchecked lookups tolerate absence.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorradex.proxy.R;

public final class ToolbarBinding implements ViewBinding {
    public final FrameLayout rootView;

    public ToolbarBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ToolbarBinding bind(View view) {
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, 2131361903);
        // id of the required view checked last, reported if it is missing
        int i = R.id.bottomNavigationLayout;
        // If this lookup is null, i still holds its initial ID, so the error names that resource.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131361916);
        // Before each required lookup, i is set to that view's ID, so a failed check leaves i
        // naming the first missing view.
        if (frameLayout != null) {
            i = 2131361917;
            if (((ImageView) ViewBindings.findChildViewById(view, 2131361917)) != null) {
                i = 2131361988;
                if (((ImageButton) ViewBindings.findChildViewById(view, 2131361988)) != null) {
                    i = 2131361989;
                    if (((ImageButton) ViewBindings.findChildViewById(view, 2131361989)) != null) {
                        i = 2131362014;
                        if (((TextView) ViewBindings.findChildViewById(view, 2131362014)) != null) {
                            ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, 2131362076);
                            i = 2131362178;
                            if (((ImageButton) ViewBindings.findChildViewById(view, 2131362178)) != null) {
                                ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(view, 2131362304);
                                i = 2131362340;
                                if (((ImageView) ViewBindings.findChildViewById(view, 2131362340)) != null) {
                                    ImageButton imageButton4 = (ImageButton) ViewBindings.findChildViewById(view, 2131362389);
                                    // The bound view must be a LinearLayout or this cast throws
                                    // ClassCastException.
                                    LinearLayout linearLayout = (LinearLayout) view;
                                    return new ToolbarBinding(frameLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The numeric ID becomes a readable resource name for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ToolbarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ToolbarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only for layout parameters, and attaching happens below, so
        // attachToParent true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.toolbar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
