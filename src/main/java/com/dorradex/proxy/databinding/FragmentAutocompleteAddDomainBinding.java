/*
 * Binds a layout with a LinearLayout root and one required EditText, and keeps both so callers can
 * read and edit the text without a lookup. inflate creates the view tree and bind validates it, so
 * a binding only comes out of this path when the EditText is present.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAutocompleteAddDomainBinding implements ViewBinding {
   public final LinearLayout rootView;

   public final EditText editText;

   public FragmentAutocompleteAddDomainBinding(LinearLayout rootView, EditText editText) {
      this.rootView = rootView;
      this.editText = editText;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   public static FragmentAutocompleteAddDomainBinding bind(View view) {
      // A null result means no view below the root has this ID. The else branch turns that into a
      // NullPointerException naming the resource, so a wrong layout fails at bind time rather than
      // on first use of editText.
      EditText editText = (EditText)ViewBindings.findChildViewById(view, 2131362016);
      if (editText != null) {
         // The cast fails if the root is not a LinearLayout.
         LinearLayout root = (LinearLayout)view;
         return new FragmentAutocompleteAddDomainBinding(root, editText);
      } else {
         String resourceName = view.getResources().getResourceName(2131362016);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   public static FragmentAutocompleteAddDomainBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static FragmentAutocompleteAddDomainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating without attaching and adding afterwards keeps the returned view the layout root,
      // which bind needs for its cast.
      View view = inflater.inflate(2131558465, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
