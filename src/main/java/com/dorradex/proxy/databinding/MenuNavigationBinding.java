/*
 * Binds a LinearLayout root after confirming three ImageButton children by numeric ID. Only the
 * root is stored in the binding. bind throws on the first button it cannot find. inflate creates
 * the layout and then runs the same check through bind.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuNavigationBinding implements ViewBinding {
  public final LinearLayout rootView;

  public MenuNavigationBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MenuNavigationBinding bind(View rootView) {
    int id;
    // Buttons are checked in a fixed order, and id holds the current one. If the first two are
    // found but the third is not, the message names 2131362389.
    missingId:
    {
      id = 2131362076;
      // A view found under this ID that is not an ImageButton makes the cast throw
      // ClassCastException, not the missing-view error.
      ImageButton navigateBackward = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (navigateBackward != null) {
        id = 2131362304;
        ImageButton navigateForward = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (navigateForward != null) {
          id = 2131362389;
          ImageButton shareIntent = (ImageButton) ViewBindings.findChildViewById(rootView, id);
          if (shareIntent != null) {
            // The cast checks the type of the root view.
            LinearLayout rootLayout = (LinearLayout) rootView;
            return new MenuNavigationBinding(rootLayout);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MenuNavigationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MenuNavigationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated with attachToRoot false and then added to the parent by hand when
    // asked. Inflating with a null parent gives the inflater no parent from which to build layout
    // params.
    View root = inflater.inflate(2131558506, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
