/*
 * Binds a layout merged into a caller-supplied parent, so the parent becomes the root and must
 * afterwards contain one ImageView under a fixed ID. Unlike the other bindings here, there is no
 * detached inflate and no option to skip attaching.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIndicatorMenuButtonBinding implements ViewBinding {
   /**
    * Typed as View because the root is whatever parent was passed in.
    */
   public final View rootView;

   public ItemIndicatorMenuButtonBinding(View rootView) {
      this.rootView = rootView;
   }

   @Override
   public View getRoot() {
      return rootView;
   }

   public static ItemIndicatorMenuButtonBinding bind(View view) {
      // The root is not cast, so any View is accepted as long as the ImageView is found below it.
      if ((ImageView)ViewBindings.findChildViewById(view, 2131362017) != null) {
         return new ItemIndicatorMenuButtonBinding(view);
      } else {
         String resourceName = view.getResources().getResourceName(2131362017);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   public static ItemIndicatorMenuButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // parent is required because a merged layout cannot stand alone. Null is rejected with the
      // message "parent" before anything is inflated.
      if (parent != null) {
         // The layout is merged into the parent, which then serves as the root.
         inflater.inflate(2131558479, parent);
         return bind(parent);
      } else {
         throw new NullPointerException("parent");
      }
   }
}
