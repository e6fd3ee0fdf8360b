/*
 * Binds a layout with a LinearLayout root that must contain an ImageView and a TextView under
 * fixed IDs. bind checks both, in that order, and stores only the root. inflate creates the layout
 * detached, attaches it on request and then binds it.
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

public final class ItemAppBinding implements ViewBinding {
   public final LinearLayout rootView;

   public ItemAppBinding(LinearLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   public static ItemAppBinding bind(View view) {
      // ItemInstallBannerBinding checks the same two IDs, but each class inflates its own layout,
      // so the checks run against different view trees.
      if ((ImageView)ViewBindings.findChildViewById(view, 2131362106) != null) {
         // Reached only when the ImageView exists, so a layout missing both children reports the
         // ImageView's ID.
         if ((TextView)ViewBindings.findChildViewById(view, 2131362440) != null) {
            // The cast fails if the root is not a LinearLayout.
            LinearLayout root = (LinearLayout)view;
            return new ItemAppBinding(root);
         } else {
            String resourceName = view.getResources().getResourceName(2131362440);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
      } else {
         String resourceName = view.getResources().getResourceName(2131362106);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   public static ItemAppBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ItemAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // parent only supplies layout parameters here. With attachToParent true, a null parent makes
      // addView throw NullPointerException.
      View view = inflater.inflate(2131558476, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

}
