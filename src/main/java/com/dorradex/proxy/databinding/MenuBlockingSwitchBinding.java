/*
 * Binds a LinearLayout root after checking that a Switch, an ImageButton and a TextView exist
 * beneath it. Only the root is stored. inflate builds the layout and calls bind. Both paths end in
 * either a binding or an exception naming the first absent child.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuBlockingSwitchBinding implements ViewBinding {
  public final LinearLayout rootView;

  public MenuBlockingSwitchBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MenuBlockingSwitchBinding bind(View rootView) {
    int id;
    // Lookups run switch, button, then text. id keeps the ID of the one in progress. With no
    // switch, the message names 2131361919 even if the other two are also missing.
    missingId:
    {
      id = 2131361919;
      // findChildViewById returns null when nothing matches, and the cast of null passes. A view
      // of another class under this ID would make the cast throw.
      Switch menuBlockingSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (menuBlockingSwitch != null) {
        id = 2131362095;
        ImageButton menuInfoButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (menuInfoButton != null) {
          id = 2131362450;
          TextView menuText = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (menuText != null) {
            // The cast checks the type of the root view.
            LinearLayout rootLayout = (LinearLayout) rootView;
            return new MenuBlockingSwitchBinding(rootLayout);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MenuBlockingSwitchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MenuBlockingSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // inflate always passes attachToRoot false and adds the root afterwards, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(2131558504, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
