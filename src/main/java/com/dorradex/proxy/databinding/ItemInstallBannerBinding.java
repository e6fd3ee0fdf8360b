/*
 * Binds a layout with a LinearLayout root that must contain an ImageView and a TextView; bind
 * checks them in that order and keeps only the root. inflate builds the tree detached, optionally
 * adds it to parent, then always binds, so a returned binding has passed both checks.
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

public final class ItemInstallBannerBinding implements ViewBinding {
   public final LinearLayout rootView;

   public ItemInstallBannerBinding(LinearLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   public static ItemInstallBannerBinding bind(View view) {
      // ItemAppBinding checks the same two IDs, but the lookups search only below this layout's
      // root, so the two bindings do not see each other's views.
      if ((ImageView)ViewBindings.findChildViewById(view, 2131362106) != null) {
         if ((TextView)ViewBindings.findChildViewById(view, 2131362440) != null) {
            // The cast fails if the root is not a LinearLayout.
            LinearLayout root = (LinearLayout)view;
            return new ItemInstallBannerBinding(root);
         } else {
            String resourceName = view.getResources().getResourceName(2131362440);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
      } else {
         String resourceName = view.getResources().getResourceName(2131362106);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   public static ItemInstallBannerBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ItemInstallBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // parent only supplies layout parameters here. A null parent combined with attachToParent
      // true makes addView throw NullPointerException.
      View view = inflater.inflate(2131558480, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
