/*
 * Binds the NativeAdView root of a native ad layout after checking that thirteen typed children
 * exist beneath it. These are text fields, an icon, a button, a media view, a rating bar,
 * constraint containers and card views. Only the root is kept. bind walks the children in a fixed
 * order and throws naming the first that is absent. inflate builds the layout and hands its root
 * to bind. NativeAdView and MediaView come from the Google Mobile Ads library.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NativeAdLayoutBinding implements ViewBinding {
  public final NativeAdView rootView;

  public NativeAdLayoutBinding(NativeAdView rootView) {
    this.rootView = rootView;
  }

  @Override
  public NativeAdView getRoot() {
    return rootView;
  }

  public static NativeAdLayoutBinding bind(View rootView) {
    int id;
    // Each nested check runs only if all earlier ones passed, and id is set just before each
    // lookup. The exception therefore names the first missing child. For example, if everything
    // through the price text is present but the rating bar is not, id is 2131361875.
    missingId:
    {
      id = 2131361865;
      TextView adAdvertiser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser != null) {
        id = 2131361866;
        // 2131361866 is also the first ID the skeleton bindings check. Here the view under it must
        // also be an ImageView, or the cast throws.
        ImageView adAppIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (adAppIcon != null) {
          id = 2131361867;
          TextView adBody = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (adBody != null) {
            id = 2131361869;
            Button adCallToAction = (Button) ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction != null) {
              id = 2131361871;
              TextView adHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (adHeadline != null) {
                id = 2131361872;
                // MediaView is a library class. A plain view placed under this ID would make the
                // cast throw ClassCastException rather than report a missing view.
                MediaView adMedia = (MediaView) ViewBindings.findChildViewById(rootView, id);
                if (adMedia != null) {
                  id = 2131361873;
                  TextView adPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (adPrice != null) {
                    id = 2131361875;
                    RatingBar adRatingBar =
                        (RatingBar) ViewBindings.findChildViewById(rootView, id);
                    if (adRatingBar != null) {
                      id = 2131361904;
                      ConstraintLayout adTextContainer =
                          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                      if (adTextContainer != null) {
                        id = 2131361943;
                        // The two CardView IDs are checked separately. The inner card is looked up
                        // before its container, so a missing container is reported only once the
                        // inner card has been found.
                        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
                        if (cardView != null) {
                          id = 2131361944;
                          CardView cardViewContainer =
                              (CardView) ViewBindings.findChildViewById(rootView, id);
                          if (cardViewContainer != null) {
                            id = 2131361974;
                            ConstraintLayout mediaContainer =
                                (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (mediaContainer != null) {
                              id = 2131361975;
                              ConstraintLayout textContainer =
                                  (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                              if (textContainer != null) {
                                // The cast checks the type of the root view.
                                NativeAdView rootAdView = (NativeAdView) rootView;
                                return new NativeAdLayoutBinding(rootAdView);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static NativeAdLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NativeAdLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching, and the root is added afterwards when
    // attachToParent is true. bind then casts that root to NativeAdView, so the layout's outermost
    // element must be one.
    View root = inflater.inflate(2131558541, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
