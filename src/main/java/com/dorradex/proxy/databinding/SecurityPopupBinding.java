/*
 * Binds a FrameLayout root after checking for one ImageView and three TextView children by numeric
 * ID. The root is stored in a field named rootLayout rather than rootView, and getRoot returns it.
 * inflate builds the layout and calls bind, which throws naming the first child it cannot find.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SecurityPopupBinding implements ViewBinding {

  public final FrameLayout rootLayout;

  public SecurityPopupBinding(FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootLayout;
  }

  public static SecurityPopupBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so the message names the first absent child. If the image and
    // the first text view exist but the second does not, the message names 2131362358.
    missingId:
    {
      id = 2131362356;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) != null) {
        id = 2131362357;
        if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
          id = 2131362358;
          if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
            id = 2131362472;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
              // The FrameLayout cast is done inline. A root of another class throws
              // ClassCastException only after all four children have been found.
              return new SecurityPopupBinding((FrameLayout) rootView);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SecurityPopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SecurityPopupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, and the root is added manually. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(2131558581, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
