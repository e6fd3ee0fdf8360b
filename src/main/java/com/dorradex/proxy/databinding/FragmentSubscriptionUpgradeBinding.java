/*
 * Binds the subscription upgrade layout, whose root is a LinearLayout, after confirming that
 * twenty-four required child views are present. Four of those children are bullet rows, and each
 * row is passed to UpgradeBulletRowBinding.bind as soon as it is found, before later siblings are
 * looked up. The first failure throws with that child's resource name; otherwise only the root is
 * stored. Both inflate overloads inflate the layout detached and end in bind.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorradex.proxy.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSubscriptionUpgradeBinding implements ViewBinding {
    /**
     * The sole stored view; the checked children are not kept.
     */
    public final LinearLayout rootView;

    public FragmentSubscriptionUpgradeBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in order, so the reported id is the earliest missing one; for example, if
     * upgradeCta and upgradeHeadline are both absent, upgradeCta is named.
     */
    public static FragmentSubscriptionUpgradeBinding bind(View rootView) {
        // id tracks the first required child that is missing
        int id;
        // Breaking out leaves id set to the child that was not found.
        missingId: {
            id = R.id.upgradeAnnualPerMonth;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.upgradeAnnualPeriod;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.upgradeAnnualPrice;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.upgradeAnnualSavePill;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.upgradeAnnualScarcity;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.upgradeBullet1;
            // Bullet rows are kept in locals because the nested bind call needs them again.
            View bullet1 = ViewBindings.findChildViewById(rootView, id);
            if (bullet1 == null) {
                break missingId;
            }
            // The returned row binding is dropped; only the call's effect, including any exception
            // it throws, matters here.
            UpgradeBulletRowBinding.bind(bullet1);
            id = R.id.upgradeBullet2;
            View bullet2 = ViewBindings.findChildViewById(rootView, id);
            if (bullet2 == null) {
                break missingId;
            }
            UpgradeBulletRowBinding.bind(bullet2);
            id = R.id.upgradeBullet3;
            View bullet3 = ViewBindings.findChildViewById(rootView, id);
            if (bullet3 == null) {
                break missingId;
            }
            UpgradeBulletRowBinding.bind(bullet3);
            id = R.id.upgradeBullet4;
            View bullet4 = ViewBindings.findChildViewById(rootView, id);
            if (bullet4 == null) {
                break missingId;
            }
            UpgradeBulletRowBinding.bind(bullet4);
            id = R.id.upgradeContent;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.upgradeCta;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.upgradeCtaLabel;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.upgradeCtaSpinner;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.upgradeCurrentPlanName;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.upgradeErrorBanner;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.upgradeErrorText;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.upgradeHeadline;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.upgradeMaybeLater;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.upgradeMonthlyPeriod;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.upgradeMonthlyPrice;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.upgradeSavePill;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // Cast before the last three lookups, so a root of another type throws
            // ClassCastException ahead of a missing upgradeSubtitle, upgradeSuccess or
            // upgradeSuccessSubtitle.
            LinearLayout root = (LinearLayout)rootView;
            id = R.id.upgradeSubtitle;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.upgradeSuccess;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.upgradeSuccessSubtitle;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            return new FragmentSubscriptionUpgradeBinding(root);
        }
        // Resolves the id to its resource name for the message; the call throws, so the null
        // return is never reached.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static FragmentSubscriptionUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params and no attachment.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static FragmentSubscriptionUpgradeBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {

        // Inflated with attachToParent false and added by hand if requested; parent must then be
        // non-null or addView fails.
        View rootView = inflater.inflate(R.layout.fragment_subscription_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
