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

import l1.ViewBinding;

import w2.ViewFinder;

/**
 * Binding for the share celebration bottom sheet; it checks that every required child view exists.
 */
public final class BottomsheetShareCelebrationBinding implements ViewBinding {

   @NonNull
   public static BottomsheetShareCelebrationBinding bind(@NonNull View rootView) {
      // The id is updated before each lookup so that, on failure, it names the first view that was
      // missing.
      int id;
      id = R.id.share_cancel;
      TextView shareCancel = ViewFinder.find(rootView, id);
      if (shareCancel != null) {
         id = R.id.share_retry;
         TextView shareRetry = ViewFinder.find(rootView, id);
         if (shareRetry != null) {
            id = R.id.share_sub_icon;
            ImageView shareSubIcon = ViewFinder.find(rootView, id);
            if (shareSubIcon != null) {
               id = R.id.share_subtitle;
               TextView shareSubtitle = ViewFinder.find(rootView, id);
               if (shareSubtitle != null) {
                  id = R.id.share_system_options;
                  LinearLayout shareSystemOptions = ViewFinder.find(rootView, id);
                  if (shareSystemOptions != null) {
                     id = R.id.share_thank_you;
                     LinearLayout shareThankYou = ViewFinder.find(rootView, id);
                     if (shareThankYou != null) {
                        id = R.id.share_waiting;
                        LinearLayout shareWaiting = ViewFinder.find(rootView, id);
                        if (shareWaiting != null) {
                           // the root view must be a LinearLayout
                           LinearLayout root = (LinearLayout) rootView;
                           return new BottomsheetShareCelebrationBinding();
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when some lookup returned null; the resource name of that id goes into the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static BottomsheetShareCelebrationBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static BottomsheetShareCelebrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Always inflated unattached so layout params come from the parent while adding stays under
      // the caller's control.
      View root = inflater.inflate(R.layout.bottomsheet_share_celebration, parent, false);
      if (attachToParent) {
         // Requires a non-null parent when attachToParent is true.
         parent.addView(root);
      }

      BottomsheetShareCelebrationBinding binding = bind(root);
      return binding;
   }
}
