/*
 * Wraps a layout whose root is a single RadioButton. bind rejects null and casts, with no child
 * lookups. inflate builds the layout and passes it through bind.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

public final class SearchEngineRadioButtonBinding implements ViewBinding {
  public final RadioButton rootView;

  public SearchEngineRadioButtonBinding(RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  public RadioButton getRoot() {
    return rootView;
  }

  public static SearchEngineRadioButtonBinding bind(View rootView) {
    // Casting null would succeed, so this check is what prevents a binding that holds a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast checks the type of the root view.
    RadioButton rootButton = (RadioButton) rootView;
    return new SearchEngineRadioButtonBinding(rootButton);
  }

  public static SearchEngineRadioButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchEngineRadioButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflated root is attached by hand when asked, so the binding always holds the layout's
    // own RadioButton.
    View root = inflater.inflate(2131558580, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
