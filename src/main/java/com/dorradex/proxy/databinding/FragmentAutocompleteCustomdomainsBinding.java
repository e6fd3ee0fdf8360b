/*
 * Binds a layout that consists of a single RecyclerView, so the root itself is the only view kept
 * and no child lookups happen.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentAutocompleteCustomdomainsBinding implements ViewBinding {
   public final RecyclerView recyclerView;

   public FragmentAutocompleteCustomdomainsBinding(RecyclerView recyclerView) {
      this.recyclerView = recyclerView;
   }

   @Override
   public RecyclerView getRoot() {
      return recyclerView;
   }

   public static FragmentAutocompleteCustomdomainsBinding bind(View view) {
      // Only null is rejected here, with a NullPointerException whose message is "rootView". A
      // non-null view of another class passes this check and fails at the cast with
      // ClassCastException.
      if (view != null) {
         RecyclerView recyclerView = (RecyclerView)view;
         return new FragmentAutocompleteCustomdomainsBinding(recyclerView);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   public static FragmentAutocompleteCustomdomainsBinding inflate(LayoutInflater inflater) {
      // With a null parent the inflated root gets no layout parameters from a parent, and nothing
      // is attached.
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static FragmentAutocompleteCustomdomainsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131558466, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

}
