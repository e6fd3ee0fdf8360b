/*
 * Binds a LinearLayout root after confirming one RadioGroup child by numeric ID. Only the root is
 * stored. inflate creates the layout and passes it to bind, which throws if the group is missing.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PreferenceSearchEngineChooserBinding implements ViewBinding {
  public final LinearLayout rootView;

  public PreferenceSearchEngineChooserBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PreferenceSearchEngineChooserBinding bind(View rootView) {
    // With a single required child, one check replaces the nested block. id never changes, so the
    // message always names 2131362333.
    int id = 2131362333;
    // The cast runs inside the condition. A non-RadioGroup view under this ID throws
    // ClassCastException before the null test.
    if ((RadioGroup) ViewBindings.findChildViewById(rootView, id) == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast checks the type of the root view.
    LinearLayout rootLayout = (LinearLayout) rootView;
    return new PreferenceSearchEngineChooserBinding(rootLayout);
  }

  public static PreferenceSearchEngineChooserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PreferenceSearchEngineChooserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent. Either way, the returned binding wraps the
    // inflated root.
    View root = inflater.inflate(2131558571, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
