/*
 * Binds a layout rooted in a FrameLayout that must contain a handle view, a CardView and a
 * RecyclerView. Only the handle is stored beside the root; the card and the list are verified and
 * then dropped. inflate always ends in bind, so a binding it returns guarantees all three were
 * found.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSessionssheetBinding implements ViewBinding {
   public final FrameLayout rootView;

   public final View handleView;

   public FragmentSessionssheetBinding(FrameLayout rootView, View handleView) {
      this.rootView = rootView;
      this.handleView = handleView;
   }

   @Override
   public FrameLayout getRoot() {
      return rootView;
   }

   public static FragmentSessionssheetBinding bind(View view) {
      // The handle is taken as a plain View, so no cast can fail for it; only its absence is an
      // error.
      View handleView = ViewBindings.findChildViewById(view, 2131361904);
      if (handleView != null) {
         // Checked after the handle: if both the handle and this card are missing, the exception
         // names the handle's ID.
         if ((CardView)ViewBindings.findChildViewById(view, 2131361942) != null) {
            if ((RecyclerView)ViewBindings.findChildViewById(view, 2131362346) != null) {
               // The root cast comes last, so a layout missing a child reports that ID rather than
               // a wrong root type.
               FrameLayout root = (FrameLayout)view;
               return new FragmentSessionssheetBinding(root, handleView);
            }

            String resourceName = view.getResources().getResourceName(2131362346);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }

         String resourceName = view.getResources().getResourceName(2131361942);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         String resourceName = view.getResources().getResourceName(2131361904);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   public static FragmentSessionssheetBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static FragmentSessionssheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The view is inflated detached so that bind gets the FrameLayout itself even when a parent
      // is given. A null parent with attachToParent true fails in addView.
      View view = inflater.inflate(2131558469, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

}
