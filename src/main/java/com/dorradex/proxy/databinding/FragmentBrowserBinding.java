/*
 * Wraps a layout with a FrameLayout root and checks, before returning, that twelve required
 * descendants are present, including one that is bound by a second binding class. Only the content
 * layout, the overlay view and the web view container are kept as fields. The other nine are
 * checked and dropped, so code that needs them must find them again from getRoot(). inflate builds
 * the tree without attaching, attaches it on request and then always runs bind, so every binding
 * it returns has passed all twelve checks.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorradex.proxy.webview.SystemWebView;
import com.dorradex.proxy.widget.FloatingEraseButton;
import com.dorradex.proxy.widget.FloatingSessionsButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBrowserBinding implements ViewBinding {
   public final FrameLayout contentLayout;

   /**
    * Kept as a plain View, so any view class under its ID passes the check without a cast.
    */
   public final View overlayView;

   public final FrameLayout rootView;

   public final FrameLayout webViewContainer;

   public FragmentBrowserBinding(FrameLayout rootView, FrameLayout contentLayout, View overlayView, FrameLayout webViewContainer) {
      this.rootView = rootView;
      this.contentLayout = contentLayout;
      this.overlayView = overlayView;
      this.webViewContainer = webViewContainer;
   }

   @Override
   public FrameLayout getRoot() {
      return rootView;
   }

   public static FragmentBrowserBinding bind(View view) {
      // The checks run in this nested order and stop at the first missing ID, so the exception
      // names only that one even if later IDs are missing too. Each found view is cast to the
      // class named here: a view of another class under the same ID throws ClassCastException
      // rather than the NullPointerException below.
      if ((LinearLayout)ViewBindings.findChildViewById(view, 2131361932) != null) {
         if ((CoordinatorLayout)ViewBindings.findChildViewById(view, 2131361933) != null) {
            if ((Button)ViewBindings.findChildViewById(view, 2131361934) != null) {
               if ((RelativeLayout)ViewBindings.findChildViewById(view, 2131361936) != null) {
                  if ((FloatingEraseButton)ViewBindings.findChildViewById(view, 2131362051) != null) {
                     FrameLayout contentLayout = (FrameLayout)ViewBindings.findChildViewById(view, 2131362286);
                     if (contentLayout != null) {
                        View overlayView = ViewBindings.findChildViewById(view, 2131362387);
                        if (overlayView != null) {
                           if ((SwipeRefreshLayout)ViewBindings.findChildViewById(view, 2131362395) != null) {
                              if ((FloatingSessionsButton)ViewBindings.findChildViewById(view, 2131362399) != null) {
                                 // This view is looked up as a plain View and then passed to
                                 // BrowserDisplayToolbarBinding.bind, whose result is dropped.
                                 // Whatever that call throws leaves this bind unfinished.
                                 View toolbarView = ViewBindings.findChildViewById(view, 2131362444);
                                 if (toolbarView != null) {
                                    // Validates the included toolbar layout.
                                    com.dorradex.proxy.databinding.BrowserDisplayToolbarBinding.bind(toolbarView);
                                    FrameLayout webViewContainer = (FrameLayout)ViewBindings.findChildViewById(view, 2131362474);
                                    if (webViewContainer != null) {
                                       // The SystemWebView is required but not stored. Reaching
                                       // this point means every earlier lookup succeeded, so the
                                       // constructor gets non-null values for all three kept
                                       // children.
                                       if ((SystemWebView)ViewBindings.findChildViewById(view, 2131362485) != null) {
                                          // The root must be a FrameLayout. Any other class throws
                                          // ClassCastException here, but only after every child
                                          // check has passed.
                                          FrameLayout root = (FrameLayout)view;
                                          return new FragmentBrowserBinding(root, contentLayout, overlayView, webViewContainer);
                                       }

                                       String resourceName = view.getResources().getResourceName(2131362485);
                                       throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                    }

                                    String resourceName = view.getResources().getResourceName(2131362474);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                 }

                                 String resourceName = view.getResources().getResourceName(2131362444);
                                 throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                              }

                              String resourceName = view.getResources().getResourceName(2131362399);
                              throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                           }

                           String resourceName = view.getResources().getResourceName(2131362395);
                           throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }

                        String resourceName = view.getResources().getResourceName(2131362387);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                     }

                     String resourceName = view.getResources().getResourceName(2131362286);
                     throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                  }

                  String resourceName = view.getResources().getResourceName(2131362051);
                  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
               }

               String resourceName = view.getResources().getResourceName(2131361936);
               throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            String resourceName = view.getResources().getResourceName(2131361934);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }

         String resourceName = view.getResources().getResourceName(2131361933);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         String resourceName = view.getResources().getResourceName(2131361932);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   public static FragmentBrowserBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static FragmentBrowserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating detached and adding below keeps the layout root, not the parent, as the view
      // handed to bind.
      View view = inflater.inflate(2131558467, parent, false);
      // With attachToParent true, a null parent makes addView throw NullPointerException.
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
