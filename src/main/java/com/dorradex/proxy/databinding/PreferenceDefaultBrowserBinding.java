/*
 * Wraps a layout whose root is a single Switch. There are no child lookups. bind rejects a null
 * root and casts it, and inflate builds the layout and passes it through bind.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.viewbinding.ViewBinding;

public final class PreferenceDefaultBrowserBinding implements ViewBinding {
  public final Switch rootView;

  public PreferenceDefaultBrowserBinding(Switch rootView) {
    this.rootView = rootView;
  }

  @Override
  public Switch getRoot() {
    return rootView;
  }

  public static PreferenceDefaultBrowserBinding bind(View rootView) {
    // With no child lookup to fail, a null root would otherwise pass the cast. This check makes it
    // throw instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast checks the type of the root view.
    Switch rootSwitch = (Switch) rootView;
    return new PreferenceDefaultBrowserBinding(rootSwitch);
  }

  public static PreferenceDefaultBrowserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PreferenceDefaultBrowserBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    View root = inflater.inflate(2131558561, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
