/*
 * View click listener that closes the subscription screen, calling finish only while the activity
 * is not already finishing, so repeated taps do nothing more.
 */
package ads;

import android.view.View;

import com.dorradex.proxy.activity.SubscriptionPlusActivity;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final SubscriptionPlusActivity activity;

    public FinishActivityClickListener(SubscriptionPlusActivity subscriptionPlusActivity) {
        this.activity = subscriptionPlusActivity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
