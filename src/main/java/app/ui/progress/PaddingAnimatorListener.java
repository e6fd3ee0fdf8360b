/*
 * Clears the helper's animating flag when a padding animation ends, including after a cancel, so
 * the helper's layout listener resumes adjusting padding.
 */
package app.ui.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class PaddingAnimatorListener extends AnimatorListenerAdapter {

    public final KeyboardPaddingHelper owner;

    public PaddingAnimatorListener(KeyboardPaddingHelper helper) {
        super();
        owner = helper;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.animating = false;
    }

}
