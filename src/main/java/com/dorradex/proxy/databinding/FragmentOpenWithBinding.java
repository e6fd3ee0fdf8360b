/*
 * Binds a layout with a LinearLayout root that must contain one RecyclerView under a fixed ID. The
 * RecyclerView is checked but not stored, so only the root is available afterwards.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOpenWithBinding implements ViewBinding {
   public final LinearLayout rootView;

   public FragmentOpenWithBinding(LinearLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   public static FragmentOpenWithBinding bind(View view) {
      // A missing RecyclerView throws NullPointerException naming its resource. A view of another
      // class under that ID throws ClassCastException from the cast instead.
      if ((RecyclerView)ViewBindings.findChildViewById(view, 2131361895) != null) {
         // The cast fails if the root is not a LinearLayout.
         LinearLayout root = (LinearLayout)view;
         return new FragmentOpenWithBinding(root);
      } else {
         String resourceName = view.getResources().getResourceName(2131361895);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   public static FragmentOpenWithBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static FragmentOpenWithBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing false here and adding the view below keeps the layout root, not the parent, as the
      // view passed to bind.
      View view = inflater.inflate(2131558468, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
