/*
 * Binds the cancel-save sheet layout, whose root is a NestedScrollView, by verifying that
 * twenty-one required child views exist before wrapping the root. Verification runs in a fixed
 * order and stops at the first missing child, throwing a NullPointerException that names it. The
 * inflate overloads inflate the layout detached and then defer to bind, so every construction path
 * goes through the same checks. The children are not exposed as fields.
 */
package com.dorradex.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.dorradex.proxy.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCancelSaveSheetBinding implements ViewBinding {
    /**
     * The only view held; children are verified in bind but not stored.
     */
    public final NestedScrollView rootView;

    public FragmentCancelSaveSheetBinding(NestedScrollView rootView) {
        this.rootView = rootView;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Each check is a findChildViewById lookup under rootView, and the order decides which id is
     * reported when more than one is missing.
     */
    public static FragmentCancelSaveSheetBinding bind(View rootView) {
        // id tracks the first required child that is missing
        int id;
        // A break from any check lands on the throw below, with id set to the failing child.
        missingId: {
            id = R.id.cancelSaveAnnualPerMonth;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cancelSaveAnnualPrice;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cancelSaveCardBadge;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cancelSaveCompareCardsRow;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cancelSaveContent;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cancelSaveCountdownFill;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cancelSaveCurrentPeriod;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cancelSaveCurrentPrice;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cancelSaveCurrentPriceSuffix;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cancelSaveCurrentYearEq;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cancelSaveErrorBanner;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cancelSaveHeadline;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cancelSavePill;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cancelSavePricesError;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cancelSavePricesErrorRetry;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cancelSavePricesLoading;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cancelSavePrimaryCta;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cancelSaveSecondaryCta;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The root cast happens before the last three checks, so a root of the wrong type
            // throws ClassCastException even if cancelSaveSubhead, cancelSaveSuccessSubtitle or
            // cancelSaveSuccessView is missing; children missing earlier in the list are still
            // reported first.
            NestedScrollView root = (NestedScrollView)rootView;
            id = R.id.cancelSaveSubhead;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cancelSaveSuccessSubtitle;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cancelSaveSuccessView;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            return new FragmentCancelSaveSheetBinding(root);
        }
        // getResourceName turns the numeric id into its full name for the message; the null return
        // is unreachable because the call throws.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static FragmentCancelSaveSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static FragmentCancelSaveSheetBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {

        // Inflated detached and attached afterward only on request; attachToParent true with a
        // null parent fails at addView.
        View rootView = inflater.inflate(R.layout.fragment_cancel_save_sheet, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
