package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import binding.LayoutBinding;
import views.ViewLookup;

/**
 * Keeps only the edit text; the root is checked by cast but not stored.
 */
public final class FragmentAutocompleteAddDomainBinding implements LayoutBinding {
   public final EditText editText;

   public FragmentAutocompleteAddDomainBinding(EditText editText) {
      this.editText = editText;
   }

   public static FragmentAutocompleteAddDomainBinding bind(View view) {
      // A missing edit text throws before the root cast, so the exception names the child rather
      // than failing on the cast.
      EditText editText = (EditText)ViewLookup.findChildViewById(view, 2131362016);
      if (editText != null) {
         // The cast fails if the root is not a LinearLayout.
         LinearLayout root = (LinearLayout)view;
         return new FragmentAutocompleteAddDomainBinding(editText);
      } else {
         String resourceName = view.getResources().getResourceName(2131362016);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   public static FragmentAutocompleteAddDomainBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * When attachToParent is true, parent must be non-null or addView throws.
    */
   public static FragmentAutocompleteAddDomainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131558465, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
