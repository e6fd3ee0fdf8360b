/*
 * Shows the cancel-save bottom sheet on a fresh launch, copying the optional period string from
 * the launching intent into the sheet's arguments. On every creation, including recreation after a
 * configuration change, it attaches a back-stack listener and a fragment lifecycle callback to the
 * support fragment manager.
 */
package com.dorradex.proxy.activity;

import android.content.Intent;
import android.os.Bundle;

import ads.NetworkAwareActivity;

import androidx.fragment.app.FragmentManager;

import com.dorradex.proxy.upsell.BackPressedCallback;
import com.dorradex.proxy.upsell.BackStackListener;
import com.dorradex.proxy.upsell.CancelSaveSheet;

/**
 * Hosts the cancel-save sheet and forwards the period extra to it.
 */
public final class CancelSaveActivity extends NetworkAwareActivity {
    public static final int sheetMode;

    static {
        sheetMode = 0;
    }

    /**
     * Used both as the intent extra key and as the sheet argument key.
     */
    public static final String EXTRA_CANCEL_SAVE_PERIOD = "golzak_cancel_save_period";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero resource ids turn off the window transition animation.
        overridePendingTransition(0, 0);
        // A restored activity gets its sheet back from the fragment manager's saved state, so
        // showing a new one here would stack a second copy.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            Intent intent = getIntent();
            if (intent != null) {
                String period = intent.getStringExtra(EXTRA_CANCEL_SAVE_PERIOD);
                // Without the extra the sheet still opens, with an empty argument bundle.
                if (period != null) {
                    args.putString(EXTRA_CANCEL_SAVE_PERIOD, period);
                }
            }
            CancelSaveSheet sheet = new CancelSaveSheet();
            sheet.setArguments(args);
            sheet.show(getSupportFragmentManager(), "cancel_save_sheet");
        }
        // The listener list is created lazily on the fragment manager
        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackListener listener = new BackStackListener(this);
        fragmentManager.addOnBackStackChangedListener(listener);
        // false limits the callbacks to fragments held directly by this manager, not their child
        // fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new BackPressedCallback(this, 0), false);
    }

    @Override
    public final void onNetworkChanged(boolean isConnected) {
    }
}
