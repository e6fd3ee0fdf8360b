/*
 * Binds a layout rooted in a ConstraintLayout and holds thirteen of its descendants as public
 * final fields: containers, plain views, a button, a TextView, an IndicatorMenuButton and an
 * InlineAutocompleteEditText. bind looks up fifteen IDs in one fixed nested order, and two further
 * TextViews are required but not stored. Every field is assigned once from bind's lookups, so a
 * binding that bind returns has no null fields. inflate builds the view tree detached, attaches it
 * when asked and then always passes the layout root through bind.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorradex.proxy.widget.IndicatorMenuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mozilla.components.ui.autocomplete.InlineAutocompleteEditText;

public final class FragmentUrlinputBinding implements ViewBinding {
   public final FrameLayout clearContainer;

   public final FrameLayout leadingContainer;

   public final FrameLayout menuContainer;

   /**
    * This field, separatorView and topDividerView are kept as plain View, so their lookups cannot
    * fail on class, only on absence.
    */
   public final View bottomDividerView;

   public final ConstraintLayout rootView;

   public final FrameLayout suggestionsContainer;

   public final FrameLayout trailingContainer;

   public final View separatorView;

   public final LinearLayout securityContainer;

   public final IndicatorMenuButton indicatorMenuButton;

   public final TextView titleText;

   public final View topDividerView;

   public final ImageButton actionButton;

   public final InlineAutocompleteEditText urlEditText;

   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   /**
    * The parameter order differs from the field declaration order, so callers of this public
    * constructor must follow this list. The arguments are stored without null checks.
    */
   public FragmentUrlinputBinding(ConstraintLayout rootView, FrameLayout leadingContainer, FrameLayout trailingContainer, ImageButton actionButton, View separatorView, LinearLayout securityContainer, IndicatorMenuButton indicatorMenuButton, TextView titleText, FrameLayout clearContainer, View topDividerView, View bottomDividerView, FrameLayout suggestionsContainer, FrameLayout menuContainer, InlineAutocompleteEditText urlEditText) {
      this.rootView = rootView;
      this.leadingContainer = leadingContainer;
      this.trailingContainer = trailingContainer;
      this.actionButton = actionButton;
      this.separatorView = separatorView;
      this.securityContainer = securityContainer;
      this.indicatorMenuButton = indicatorMenuButton;
      this.titleText = titleText;
      this.clearContainer = clearContainer;
      this.topDividerView = topDividerView;
      this.bottomDividerView = bottomDividerView;
      this.suggestionsContainer = suggestionsContainer;
      this.menuContainer = menuContainer;
      this.urlEditText = urlEditText;
   }

   public static FragmentUrlinputBinding bind(View view) {
      // Each lookup is cast to its field's class at once, so a view with the right ID but the
      // wrong class throws ClassCastException before the null check. A missing view yields null
      // and reaches the matching throw below. Lookups stop at the first failure, so only one ID is
      // ever reported.
      FrameLayout leadingContainer = (FrameLayout)ViewBindings.findChildViewById(view, 2131361864);
      if (leadingContainer != null) {
         FrameLayout trailingContainer = (FrameLayout)ViewBindings.findChildViewById(view, 2131361905);
         if (trailingContainer != null) {
            ImageButton actionButton = (ImageButton)ViewBindings.findChildViewById(view, 2131361962);
            if (actionButton != null) {
               View separatorView = ViewBindings.findChildViewById(view, 2131362013);
               if (separatorView != null) {
                  LinearLayout securityContainer = (LinearLayout)ViewBindings.findChildViewById(view, 2131362134);
                  if (securityContainer != null) {
                     IndicatorMenuButton indicatorMenuButton = (IndicatorMenuButton)ViewBindings.findChildViewById(view, 2131362178);
                     if (indicatorMenuButton != null) {
                        TextView titleText = (TextView)ViewBindings.findChildViewById(view, 2131362326);
                        if (titleText != null) {
                           FrameLayout clearContainer = (FrameLayout)ViewBindings.findChildViewById(view, 2131362327);
                           if (clearContainer != null) {
                              // These two TextViews must exist but are not stored. Callers who
                              // need them must find them again under the root.
                              if ((TextView)ViewBindings.findChildViewById(view, 2131362420) != null) {
                                 if ((TextView)ViewBindings.findChildViewById(view, 2131362421) != null) {
                                    View topDividerView = ViewBindings.findChildViewById(view, 2131362445);
                                    if (topDividerView != null) {
                                       View bottomDividerView = ViewBindings.findChildViewById(view, 2131362466);
                                       if (bottomDividerView != null) {
                                          FrameLayout suggestionsContainer = (FrameLayout)ViewBindings.findChildViewById(view, 2131362467);
                                          if (suggestionsContainer != null) {
                                             FrameLayout menuContainer = (FrameLayout)ViewBindings.findChildViewById(view, 2131362468);
                                             if (menuContainer != null) {
                                                // This is the last lookup: reaching the inner block
                                                // means all fifteen IDs were found, so every
                                                // constructor argument is non-null.
                                                InlineAutocompleteEditText urlEditText = (InlineAutocompleteEditText)ViewBindings.findChildViewById(view, 2131362469);
                                                if (urlEditText != null) {
                                                   // The root must be a ConstraintLayout. Another class
                                                   // throws ClassCastException here, but only after all
                                                   // child checks have passed.
                                                   ConstraintLayout root = (ConstraintLayout)view;
                                                   return new FragmentUrlinputBinding(root, leadingContainer, trailingContainer, actionButton, separatorView, securityContainer, indicatorMenuButton, titleText, clearContainer, topDividerView, bottomDividerView, suggestionsContainer, menuContainer, urlEditText);
                                                }

                                                // Each throw names the resource of the lookup that
                                                // failed. getResourceName itself throws
                                                // Resources.NotFoundException if the ID is not in
                                                // the app's resources.
                                                String resourceName = view.getResources().getResourceName(2131362469);
                                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                             }

                                             String resourceName = view.getResources().getResourceName(2131362468);
                                             throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                          }

                                          String resourceName = view.getResources().getResourceName(2131362467);
                                          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                       }

                                       String resourceName = view.getResources().getResourceName(2131362466);
                                       throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                    }

                                    String resourceName = view.getResources().getResourceName(2131362445);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                 }

                                 String resourceName = view.getResources().getResourceName(2131362421);
                                 throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                              }

                              String resourceName = view.getResources().getResourceName(2131362420);
                              throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                           }

                           String resourceName = view.getResources().getResourceName(2131362327);
                           throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }

                        String resourceName = view.getResources().getResourceName(2131362326);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                     }

                     String resourceName = view.getResources().getResourceName(2131362178);
                     throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                  }

                  String resourceName = view.getResources().getResourceName(2131362134);
                  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
               }

               String resourceName = view.getResources().getResourceName(2131362013);
               throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            String resourceName = view.getResources().getResourceName(2131361962);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }

         String resourceName = view.getResources().getResourceName(2131361905);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }

      String resourceName = view.getResources().getResourceName(2131361864);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static FragmentUrlinputBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static FragmentUrlinputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing false keeps parent only as a source of layout parameters. Attaching happens
      // separately, so bind sees the ConstraintLayout root.
      View view = inflater.inflate(2131558470, parent, false);
      // A null parent with attachToParent true makes addView throw NullPointerException.
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

}
