/*
 * Binds a LinearLayout root after checking for a platform summary TextView, a Switch with an app
 * ID, and a platform title TextView. Only the root is stored. inflate builds the layout and hands
 * it to bind.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PreferenceTelemetryBinding implements ViewBinding {
  public final LinearLayout rootView;

  public PreferenceTelemetryBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PreferenceTelemetryBinding bind(View rootView) {
    int id;
    missingId:
    {
      // Lookups run summary, switch, then title, with id holding the one in progress. If the
      // switch is missing, the message names the app resource 2131362397 rather than an android:id
      // entry.
      id = android.R.id.summary;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
        id = 2131362397;
        // The Switch cast is applied to any view found under this ID. A view of another class
        // throws ClassCastException rather than the missing-view error.
        if ((Switch) ViewBindings.findChildViewById(rootView, id) != null) {
          id = android.R.id.title;
          if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
            // The cast checks the type of the root view.
            LinearLayout rootLayout = (LinearLayout) rootView;
            return new PreferenceTelemetryBinding(rootLayout);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PreferenceTelemetryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PreferenceTelemetryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false during inflation, and the root is added by hand when attachToParent is
    // true. In that case parent must not be null.
    View root = inflater.inflate(2131558573, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
