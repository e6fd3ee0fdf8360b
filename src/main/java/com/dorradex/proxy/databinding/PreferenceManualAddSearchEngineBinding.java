/*
 * Binds a LinearLayout root after checking for two text input pairs and a ProgressBar beneath it.
 * Each pair is an edit field plus its TextInputLayout, from the Material components library. Only
 * the root is kept. bind throws naming the first child it cannot find. inflate builds the layout
 * and then calls bind.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PreferenceManualAddSearchEngineBinding implements ViewBinding {
  public final LinearLayout rootView;

  public PreferenceManualAddSearchEngineBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PreferenceManualAddSearchEngineBinding bind(View rootView) {
    int id;
    // Each edit field is checked before its surrounding layout, and the name pair before the query
    // pair. If the name field exists but its layout does not, id is 2131362038 when the message is
    // built.
    missingId:
    {
      id = 2131362037;
      TextInputEditText addSearchEngineName =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (addSearchEngineName != null) {
        id = 2131362038;
        TextInputLayout addSearchEngineNameLayout =
            (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (addSearchEngineNameLayout != null) {
          id = 2131362040;
          // Casts apply to whatever view carries the ID. A view of another class here throws
          // ClassCastException rather than the missing-view error.
          TextInputEditText addSearchEngineQueryUrl =
              (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
          if (addSearchEngineQueryUrl != null) {
            id = 2131362041;
            TextInputLayout addSearchEngineQueryUrlLayout =
                (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (addSearchEngineQueryUrlLayout != null) {
              id = 2131362294;
              // The progress bar is checked last, so it is reported missing only when all four
              // text input views were found.
              ProgressBar manualDialogProgressBar =
                  (ProgressBar) ViewBindings.findChildViewById(rootView, id);
              if (manualDialogProgressBar != null) {
                // The cast checks the type of the root view.
                LinearLayout rootLayout = (LinearLayout) rootView;
                return new PreferenceManualAddSearchEngineBinding(rootLayout);
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PreferenceManualAddSearchEngineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PreferenceManualAddSearchEngineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and the root is added to the parent by hand. The binding
    // therefore wraps the layout's root, not the parent.
    View root = inflater.inflate(2131558568, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
