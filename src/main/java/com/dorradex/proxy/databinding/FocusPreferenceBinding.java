/*
 * Wraps an inflated layout whose root is a LinearLayout, and refuses to wrap it unless four child
 * views with fixed IDs are present. inflate loads the layout, optionally attaches it to a parent,
 * and hands the view to bind. bind walks the required IDs in a fixed order and either returns a
 * binding that holds only the root or throws. None of the four children are stored, so callers
 * that need them must look them up again from getRoot().
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FocusPreferenceBinding implements ViewBinding {
   public final LinearLayout rootView;

   public FocusPreferenceBinding(LinearLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   public static FocusPreferenceBinding bind(View view) {
      // The checks nest, so the first missing ID in this order is the only one named in the
      // exception, even when several are absent. Each lookup result is cast at once: a view found
      // under an ID but of another class throws ClassCastException instead of the
      // NullPointerException below.
      if (((ImageView)ViewBindings.findChildViewById(view, 16908294)) != null) {
         if (((TextView)ViewBindings.findChildViewById(view, 16908304)) != null) {
            if (((TextView)ViewBindings.findChildViewById(view, 16908310)) != null) {
               if (((LinearLayout)ViewBindings.findChildViewById(view, 16908312)) != null) {
                  // The cast fails if the root is not a LinearLayout.
                  LinearLayout root = (LinearLayout)view;
                  return new FocusPreferenceBinding(root);
               }

               String resourceName = view.getResources().getResourceName(16908312);
               throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            String resourceName = view.getResources().getResourceName(16908310);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }

         String resourceName = view.getResources().getResourceName(16908304);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }

      String resourceName = view.getResources().getResourceName(16908294);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static FocusPreferenceBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static FocusPreferenceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing false keeps parent only as a source of layout parameters. Attaching happens below,
      // so bind always receives the layout's own root rather than the parent.
      View view = inflater.inflate(2131558464, parent, false);
      // When attachToParent is true, parent must be non-null or addView throws
      // NullPointerException.
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
