/*
 * View binding for a context-menu item whose layout root is a single TextView with no children to
 * look up. inflate builds the view from the layout, and bind casts that root to TextView and wraps
 * it.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorradex.proxy.R;

import androidx.viewbinding.ViewBinding;

public final class ContextMenuItemBinding implements ViewBinding {
   public final TextView rootView;

   public ContextMenuItemBinding(TextView rootView) {
      this.rootView = rootView;
   }

   @Override
   public TextView getRoot() {
      return rootView;
   }

   @NonNull
   public static ContextMenuItemBinding bind(@NonNull View rootView) {
      // This null check stands in for child lookups. A null root throws a NullPointerException
      // with the message "rootView" instead of passing through the cast.
      if (rootView != null) {
         // the root view must be a TextView
         TextView root = (TextView) rootView;
         return new ContextMenuItemBinding(root);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @NonNull
   public static ContextMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ContextMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToParent false returns the TextView root rather than the parent. The
      // parent is then joined manually below.
      View root = inflater.inflate(R.layout.context_menu_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      // bind gets the freshly inflated root, so the TextView cast holds as long as the layout's
      // root stays a TextView.
      ContextMenuItemBinding binding = bind(root);
      return binding;
   }
}
