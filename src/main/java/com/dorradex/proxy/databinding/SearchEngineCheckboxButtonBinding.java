/*
 * Wraps a layout whose root is a single CheckBox. bind checks for null and casts, with no child
 * lookups. inflate creates the layout and routes it through bind.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.viewbinding.ViewBinding;

public final class SearchEngineCheckboxButtonBinding implements ViewBinding {
  public final CheckBox rootView;

  public SearchEngineCheckboxButtonBinding(CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  public CheckBox getRoot() {
    return rootView;
  }

  public static SearchEngineCheckboxButtonBinding bind(View rootView) {
    // A null root would survive the cast, so this explicit check is the only thing that rejects
    // it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast checks the type of the root view.
    CheckBox rootCheckBox = (CheckBox) rootView;
    return new SearchEngineCheckboxButtonBinding(rootCheckBox);
  }

  public static SearchEngineCheckboxButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchEngineCheckboxButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used directly when attachToParent is true, so it must be non-null then.
    View root = inflater.inflate(2131558579, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
