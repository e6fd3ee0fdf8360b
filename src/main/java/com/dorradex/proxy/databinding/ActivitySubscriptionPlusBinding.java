/*
 * Binds a large layout rooted in a ConstraintLayout. bind looks up twenty-five children in a fixed
 * order, twenty-four of them required, then keeps six of them plus the root in final fields.
 * inflate creates the tree detached, optionally adds it to a parent, and delegates to bind. Any
 * missing required child stops the lookup at once, and the exception names that child's resource.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySubscriptionPlusBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Only this field and the five below reach the binding; every other view bind checks is
     * dropped after its null check.
     */
    public final RelativeLayout planLayout;

    public final ImageView planIcon;

    public final TextView periodText;

    public final TextView priceText;

    public final TextView titleText;

    public final TextView featureText;

    /**
     * Stores the views as given with no checks of its own; non-null values come from bind, which
     * rejects a null result for each of these lookups.
     */
    public ActivitySubscriptionPlusBinding(ConstraintLayout rootView, RelativeLayout planLayout,
            ImageView planIcon, TextView periodText, TextView priceText, TextView titleText,
            TextView featureText) {
        this.rootView = rootView;
        this.planLayout = planLayout;
        this.planIcon = planIcon;
        this.periodText = periodText;
        this.priceText = priceText;
        this.titleText = titleText;
        this.featureText = featureText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivitySubscriptionPlusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySubscriptionPlusBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false whatever the flag says, then adds the view manually;
        // attachToParent true with a null parent cannot succeed.
        View root = inflater.inflate(2131558431, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySubscriptionPlusBinding bind(View rootView) {
        // id holds the view being looked up, for the error message below.
        int id;
        // id is reassigned before each required lookup, so leaving the block reports the first
        // absent view in lookup order; e.g. if planLayout and the first ConstraintLayout exist but
        // the second ConstraintLayout does not, id is 2131361961 when the block is left.
        missingId: {
            id = 2131361853;
            RelativeLayout planLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131361853);
            if (planLayout == null) {
                break missingId;
            }

            id = 2131361960;
            // This lookup and the six after it are required but never stored; they only make bind
            // fail when the layout lacks them.
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131361960);
            if (constraintLayout == null) {
                break missingId;
            }

            id = 2131361961;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131361961);
            if (constraintLayout2 == null) {
                break missingId;
            }

            id = 2131361991;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, 2131361991);
            if (cardView == null) {
                break missingId;
            }

            id = 2131362057;
            ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362057);
            if (constraintLayout4 == null) {
                break missingId;
            }

            id = 2131362058;
            ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362058);
            if (constraintLayout5 == null) {
                break missingId;
            }

            id = 2131362059;
            ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362059);
            if (constraintLayout6 == null) {
                break missingId;
            }

            id = 2131362060;
            ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362060);
            if (constraintLayout7 == null) {
                break missingId;
            }

            // Looked up but not required.
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, 2131362082);

            id = 2131362083;
            // Required checks resume here with the next two guidelines.
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, 2131362083);
            if (guideline2 == null) {
                break missingId;
            }

            id = 2131362084;
            Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, 2131362084);
            if (guideline3 == null) {
                break missingId;
            }

            id = 2131362117;
            // The four ImageView results from here on are discarded; only planIcon, looked up
            // after them, is kept.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362117);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362118;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, 2131362118);
            if (imageView2 == null) {
                break missingId;
            }

            id = 2131362119;
            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, 2131362119);
            if (imageView3 == null) {
                break missingId;
            }

            id = 2131362120;
            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, 2131362120);
            if (imageView4 == null) {
                break missingId;
            }

            id = 2131362131;
            ImageView planIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362131);
            if (planIcon == null) {
                break missingId;
            }

            id = 2131362420;
            TextView periodText = (TextView) ViewBindings.findChildViewById(rootView, 2131362420);
            if (periodText == null) {
                break missingId;
            }

            id = 2131362422;
            // trialButton is required to exist but is not stored.
            TextView trialButton = (TextView) ViewBindings.findChildViewById(rootView, 2131362422);
            if (trialButton == null) {
                break missingId;
            }

            id = 2131362423;
            TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, 2131362423);
            if (priceText == null) {
                break missingId;
            }

            id = 2131362424;
            // The four description TextViews are required yet dropped, like the other checked-only
            // views.
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, 2131362424);
            if (descriptionText == null) {
                break missingId;
            }

            id = 2131362425;
            TextView descriptionText2 = (TextView) ViewBindings.findChildViewById(rootView, 2131362425);
            if (descriptionText2 == null) {
                break missingId;
            }

            id = 2131362426;
            TextView descriptionText3 = (TextView) ViewBindings.findChildViewById(rootView, 2131362426);
            if (descriptionText3 == null) {
                break missingId;
            }

            id = 2131362427;
            TextView descriptionText4 = (TextView) ViewBindings.findChildViewById(rootView, 2131362427);
            if (descriptionText4 == null) {
                break missingId;
            }

            id = 2131362428;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131362428);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362429;
            TextView featureText = (TextView) ViewBindings.findChildViewById(rootView, 2131362429);
            if (featureText == null) {
                break missingId;
            }

            // The cast of the root to ConstraintLayout throws ClassCastException if the layout
            // root has another type, even after every child was found.
            return new ActivitySubscriptionPlusBinding((ConstraintLayout) rootView, planLayout,
                    planIcon, periodText, priceText, titleText, featureText);
        }
        // getResourceName turns the stored id into its package:type/entry name; if the id is
        // unknown to these resources, Resources.NotFoundException is thrown instead of the
        // NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
