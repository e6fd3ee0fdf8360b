/*
 * Opens the upgrade sheet on a fresh launch, copying each present extra from the intent into the
 * sheet's arguments. When a running instance receives a new intent flagged as coming from a
 * notification, it reports a notification-tapped analytics event instead. Source and surface
 * strings are mapped to enum values with fixed fallbacks. The notification flag is removed from
 * the intent after each use, so the same intent is not treated as a notification a second time.
 */
package com.dorradex.proxy.activity;

import android.content.Intent;
import android.os.Bundle;

import ads.NetworkAwareActivity;

import kotlin.text.StringsKt;

import com.dorradex.proxy.upsell.Analytics;
import com.dorradex.proxy.upsell.AnalyticsEvent;
import com.dorradex.proxy.upsell.BackPressedCallback;
import com.dorradex.proxy.upsell.SubscriptionUpgradeSheet;
import com.dorradex.proxy.upsell.UpsellSource;
import com.dorradex.proxy.upsell.UpsellSurface;

/**
 * Hosts the subscription upgrade sheet. A notification tap delivered through
 * onNewIntent is reported as a notification-tapped analytics event.
 */
public final class SubscriptionUpgradeActivity extends NetworkAwareActivity {
    /**
     * These keys name both the intent extras and the matching sheet arguments.
     */
    public static final String EXTRA_CURRENT_PERIOD = "golzak_current_period";
    public static final String EXTRA_UPGRADE_VARIANT = "golzak_upgrade_variant";
    public static final String EXTRA_UPSELL_SOURCE = "golzak_upsell_source";
    public static final String EXTRA_UPSELL_SURFACE = "golzak_upsell_surface";
    public static final String EXTRA_EXPIRY_AT_MS = "golzak_expiry_at_ms";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        // Skipped on recreation because the fragment manager restores the sheet it already holds.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            Intent intent = getIntent();
            if (intent != null) {
                String period = intent.getStringExtra(EXTRA_CURRENT_PERIOD);
                if (period != null) {
                    args.putString(EXTRA_CURRENT_PERIOD, period);
                }
                String variant = intent.getStringExtra(EXTRA_UPGRADE_VARIANT);
                if (variant != null) {
                    args.putString(EXTRA_UPGRADE_VARIANT, variant);
                }
                String source = intent.getStringExtra(EXTRA_UPSELL_SOURCE);
                if (source != null) {
                    args.putString(EXTRA_UPSELL_SOURCE, source);
                }
                String surface = intent.getStringExtra(EXTRA_UPSELL_SURFACE);
                if (surface != null) {
                    args.putString(EXTRA_UPSELL_SURFACE, surface);
                }
                // hasExtra keeps an absent expiry absent; without it the sheet would always
                // receive a value, 0 when the extra is missing.
                if (intent.hasExtra(EXTRA_EXPIRY_AT_MS)) {
                    args.putLong(EXTRA_EXPIRY_AT_MS, intent.getLongExtra(EXTRA_EXPIRY_AT_MS, 0L));
                }
                // Forward the notification origin to the sheet and consume the flag.
                if (intent.getBooleanExtra("golzak_from_notification", false)) {
                    args.putBoolean("golzak_from_notification", true);
                    String impressionId = intent.getStringExtra("golzak_impression_id");
                    if (impressionId != null) {
                        args.putString("golzak_impression_id", impressionId);
                    }
                    // Cleared only after it has been copied into args, so a later read of
                    // getIntent() sees no notification origin.
                    intent.removeExtra("golzak_from_notification");
                }
            }
            SubscriptionUpgradeSheet sheet = new SubscriptionUpgradeSheet();
            sheet.setArguments(args);
            sheet.show(getSupportFragmentManager(), "subscription_upgrade_sheet");
        }
        // false limits the callbacks to fragments held directly by this manager.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new BackPressedCallback(this, 2), false);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent() calls return it instead of the launch intent.
        setIntent(intent);
        // Only notification taps are handled here; nothing else happens for other new intents.
        if (!intent.getBooleanExtra("golzak_from_notification", false)) {
            return;
        }
        String sourceExtra = intent.getStringExtra(EXTRA_UPSELL_SOURCE);
        // Anything other than "menu", including a missing extra, maps to DAY25; for example
        // "banner" gives DAY25.
        UpsellSource source = UpsellSource.DAY25;
        if ("menu".equals(sourceExtra)) {
            source = UpsellSource.MENU;
        }
        String surfaceExtra = intent.getStringExtra(EXTRA_UPSELL_SURFACE);
        // Null or unrecognised values keep PUSH: "auto_home" gives AUTO_HOME, while "push" or ""
        // stays PUSH.
        UpsellSurface surface = UpsellSurface.PUSH;
        if (surfaceExtra != null) {
            switch (surfaceExtra) {
                case "banner":
                    surface = UpsellSurface.BANNER;
                    break;
                case "menu":
                    surface = UpsellSurface.MENU;
                    break;
                case "auto_home":
                    surface = UpsellSurface.AUTO_HOME;
                    break;
                default:
                    break;
            }
        }
        String impressionExtra = intent.getStringExtra("golzak_impression_id");
        // A blank id such as "  " is sent as null, the same as a missing one.
        String impressionId = impressionExtra != null && !StringsKt.isBlank(impressionExtra) ? impressionExtra : null;
        String currentPeriod = intent.getStringExtra(EXTRA_CURRENT_PERIOD);
        // The two null arguments are the pill id and trigger, which a notification tap does not have.
        Analytics.trackSafe(this, AnalyticsEvent.NOTIFICATION_TAPPED, null, null, impressionId, source,
                currentPeriod, surface);
        // Removed after tracking so that a later read of this stored intent does not count the tap
        // again.
        intent.removeExtra("golzak_from_notification");
    }

    @Override
    public final void onNetworkChanged(boolean isConnected) {
    }
}
