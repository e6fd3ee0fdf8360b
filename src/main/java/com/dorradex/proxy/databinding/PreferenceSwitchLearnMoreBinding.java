/*
 * Binds a LinearLayout root after checking for the platform's summary and title TextViews and its
 * widget_frame LinearLayout. Only the root is kept. inflate builds the layout and calls bind,
 * which throws naming the first absent child.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PreferenceSwitchLearnMoreBinding implements ViewBinding {
  public final LinearLayout rootView;

  public PreferenceSwitchLearnMoreBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PreferenceSwitchLearnMoreBinding bind(View rootView) {
    int id;
    missingId:
    {
      // These are android.R.id values, so getResourceName reports them under the android package.
      // A missing title gives "Missing required view with ID: android:id/title".
      id = android.R.id.summary;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
        id = android.R.id.title;
        // Title is checked only after summary is found. When both are missing, summary is the one
        // reported.
        if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
          id = android.R.id.widget_frame;
          // widget_frame must be a LinearLayout here. A different view class under that ID throws
          // ClassCastException.
          if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) != null) {
            // The cast checks the type of the root view.
            LinearLayout rootLayout = (LinearLayout) rootView;
            return new PreferenceSwitchLearnMoreBinding(rootLayout);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PreferenceSwitchLearnMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PreferenceSwitchLearnMoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent by hand after inflation. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(2131558572, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
