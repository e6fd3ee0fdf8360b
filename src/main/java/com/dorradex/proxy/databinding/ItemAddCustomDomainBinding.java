/*
 * Binds a layout made of a single TextView, which is both the root and the only view held; bind
 * does no child lookups.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemAddCustomDomainBinding implements ViewBinding {
   public final TextView rootView;

   public ItemAddCustomDomainBinding(TextView rootView) {
      this.rootView = rootView;
   }

   @Override
   public TextView getRoot() {
      return rootView;
   }

   public static ItemAddCustomDomainBinding bind(View view) {
      // Null is rejected with a NullPointerException carrying the message "rootView" before the
      // cast is tried.
      if (view != null) {
         // The cast fails if the root is not a TextView.
         TextView root = (TextView)view;
         return new ItemAddCustomDomainBinding(root);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   public static ItemAddCustomDomainBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ItemAddCustomDomainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Attaching separately after inflating keeps the TextView, not the parent, as the view given
      // to bind. attachToParent true requires a non-null parent.
      View view = inflater.inflate(2131558475, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

}
