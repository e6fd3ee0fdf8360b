/*
 * Binds a layout rooted in a LinearLayout that must hold a CheckBox, a TextView and an ImageView,
 * checked in that order. Only the root is kept, so the three children must be looked up again from
 * getRoot() to read or change them. inflate ends in bind, so any binding it returns has all three.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCustomDomainBinding implements ViewBinding {
   public final LinearLayout rootView;

   public ItemCustomDomainBinding(LinearLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   public static ItemCustomDomainBinding bind(View view) {
      // The first failing check wins: a layout missing all three children reports only the
      // CheckBox's ID.
      if ((CheckBox)ViewBindings.findChildViewById(view, 2131361956) != null) {
         // FragmentAutocompleteAddDomainBinding looks up this same ID as an EditText. Here it only
         // has to be a TextView, and an EditText passes this cast because EditText extends
         // TextView.
         if ((TextView)ViewBindings.findChildViewById(view, 2131362016) != null) {
            if ((ImageView)ViewBindings.findChildViewById(view, 2131362092) != null) {
               // The cast fails if the root is not a LinearLayout.
               LinearLayout root = (LinearLayout)view;
               return new ItemCustomDomainBinding(root);
            } else {
               String resourceName = view.getResources().getResourceName(2131362092);
               throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
         } else {
            String resourceName = view.getResources().getResourceName(2131362016);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
      } else {
         String resourceName = view.getResources().getResourceName(2131361956);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   public static ItemCustomDomainBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ItemCustomDomainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing false keeps the LinearLayout as the view bind receives. The addView below needs a
      // non-null parent when attachToParent is true.
      View view = inflater.inflate(2131558477, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
