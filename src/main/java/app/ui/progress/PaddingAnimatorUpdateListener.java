/*
 * Writes each animated integer into the helper's target view as bottom padding on every frame,
 * zeroing the other three sides; the cast assumes an int animator.
 */
package app.ui.progress;

import android.animation.ValueAnimator;

public final class PaddingAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final KeyboardPaddingHelper owner;

    public PaddingAnimatorUpdateListener(KeyboardPaddingHelper helper) {
        owner = helper;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        owner.targetView.setPadding(0, 0, 0, (Integer) animation.getAnimatedValue());
    }
}
