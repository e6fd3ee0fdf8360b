/*
 * Binds a layout whose whole tree is one TextView, held as the root; bind only checks for null and
 * casts.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemEraseBinding implements ViewBinding {
   public final TextView rootView;

   public ItemEraseBinding(TextView rootView) {
      this.rootView = rootView;
   }

   @Override
   public TextView getRoot() {
      return rootView;
   }

   public static ItemEraseBinding bind(View view) {
      // A null view throws NullPointerException with the message "rootView". A non-TextView passes
      // this check and fails at the cast.
      if (view != null) {
         // The cast fails if the root is not a TextView.
         TextView root = (TextView)view;
         return new ItemEraseBinding(root);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   public static ItemEraseBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ItemEraseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The view is inflated detached and added below, so bind always gets the TextView rather
      // than the parent.
      View view = inflater.inflate(2131558478, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
