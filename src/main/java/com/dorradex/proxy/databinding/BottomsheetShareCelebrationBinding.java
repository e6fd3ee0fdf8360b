/*
 * View binding for the share-celebration bottom sheet. inflate loads the layout and passes the
 * result to bind. bind checks that seven required child views exist and then wraps the root
 * LinearLayout. Only the root is kept in the binding; the children are looked up only to confirm
 * the layout is complete. If any child is missing, bind throws a NullPointerException that names
 * that resource.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorradex.proxy.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class BottomsheetShareCelebrationBinding implements ViewBinding {
   public final LinearLayout rootView;

   public BottomsheetShareCelebrationBinding(LinearLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static BottomsheetShareCelebrationBinding bind(@NonNull View rootView) {
      // id always holds the last id that was looked up, so a failure reports the first missing
      // view. For example, if share_retry is absent, the nested checks fall through with id equal
      // to R.id.share_retry.
      int id;
      id = R.id.share_cancel;
      TextView shareCancel = ViewBindings.findChildViewById(rootView, id);
      if (shareCancel != null) {
         id = R.id.share_retry;
         TextView shareRetry = ViewBindings.findChildViewById(rootView, id);
         if (shareRetry != null) {
            id = R.id.share_sub_icon;
            ImageView shareSubIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareSubIcon != null) {
               id = R.id.share_subtitle;
               TextView shareSubtitle = ViewBindings.findChildViewById(rootView, id);
               if (shareSubtitle != null) {
                  id = R.id.share_system_options;
                  LinearLayout shareSystemOptions = ViewBindings.findChildViewById(rootView, id);
                  if (shareSystemOptions != null) {
                     id = R.id.share_thank_you;
                     LinearLayout shareThankYou = ViewBindings.findChildViewById(rootView, id);
                     if (shareThankYou != null) {
                        id = R.id.share_waiting;
                        LinearLayout shareWaiting = ViewBindings.findChildViewById(rootView, id);
                        if (shareWaiting != null) {
                           // the root view must be a LinearLayout
                           LinearLayout root = (LinearLayout) rootView;
                           return new BottomsheetShareCelebrationBinding(root);
                        }
                     }
                  }
               }
            }
         }
      }
      // getResourceName turns the numeric id into a readable package:type/name string for the
      // exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static BottomsheetShareCelebrationBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root's XML layout params are not resolved against any container.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static BottomsheetShareCelebrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Because attachToParent is false, parent only supplies layout params. The view is added by
      // hand afterward, so bind still receives the inflated root itself.
      View root = inflater.inflate(R.layout.bottomsheet_share_celebration, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      BottomsheetShareCelebrationBinding binding = bind(root);
      return binding;
   }
}
