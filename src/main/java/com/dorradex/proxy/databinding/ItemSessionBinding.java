/*
 * Binds a layout made of one TextView, which is both the root and the only view held; bind only
 * checks for null and casts.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemSessionBinding implements ViewBinding {
   public final TextView rootView;

   public ItemSessionBinding(TextView rootView) {
      this.rootView = rootView;
   }

   @Override
   public TextView getRoot() {
      return rootView;
   }

   public static ItemSessionBinding bind(View view) {
      // A null view throws NullPointerException with the message "rootView". A view of another
      // class passes here and fails at the cast.
      if (view != null) {
         // The cast fails if the root is not a TextView.
         TextView root = (TextView)view;
         return new ItemSessionBinding(root);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   public static ItemSessionBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ItemSessionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The view is inflated detached and added below, so bind always gets the TextView rather
      // than the parent.
      View view = inflater.inflate(2131558481, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

}
