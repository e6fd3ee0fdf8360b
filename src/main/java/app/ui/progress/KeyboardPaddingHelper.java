/*
 * Keeps a view's bottom padding equal to the height the visible window frame leaves uncovered at
 * the bottom of the screen, as when a soft keyboard is showing. A global-layout listener measures
 * the visible frame on each layout pass. When the needed padding differs from the current one, it
 * sets the padding directly or animates it over 200 ms. The animator's listeners write each value
 * into the view and clear the animating flag at the end; layouts during an animation are skipped.
 * Style attributes choose animation and a view id, and hiddenView, when set, is hidden while
 * padding is present.
 */
package app.ui.progress;

import android.animation.ValueAnimator;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import yb.CoroutineHelper;

public final class KeyboardPaddingHelper {

    public final View targetView;
    public final Rect visibleFrame;
    public final int hiddenViewId;
    public final boolean animated;
    public boolean animating;
    public View rootView;
    public View hiddenView;

    public KeyboardPaddingHelper(View targetView, AttributeSet attrs) {
        this.targetView = targetView;
        visibleFrame = new Rect();

        // Index 1 holds a view id, -1 when absent, and index 0 the animation flag, false by
        // default; recycling in finally releases the array even if a read throws.
        TypedArray attributes = targetView.getContext().getTheme().obtainStyledAttributes(attrs, CoroutineHelper.KEYBOARD_PADDING_ATTRS, 0, 0);
        try {
            hiddenViewId = attributes.getResourceId(1, -1);
            animated = attributes.getBoolean(0, false);
        } finally {
            attributes.recycle();
        }
    }

    /**
     * Both paths set left, top and right padding to zero, so only bottom padding survives.
     */
    public static void animatePadding(KeyboardPaddingHelper helper, int padding) {
        if (helper.animated) {
            helper.animating = true;
            // The animation starts from the current bottom padding; the flag set just above makes
            // the layout listener skip passes until PaddingAnimatorListener clears it.
            ValueAnimator animator = ValueAnimator.ofInt(helper.targetView.getPaddingBottom(), padding);
            animator.addUpdateListener(new PaddingAnimatorUpdateListener(helper));
            animator.setDuration(200L);
            animator.addListener(new PaddingAnimatorListener(helper));
            animator.start();
        } else {
            // animation disabled
            helper.targetView.setPadding(0, 0, 0, padding);
        }
    }

    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // skip while a padding animation is still running
            if (animating) {
                return;
            }
            // The root view is looked up lazily on the first layout pass and cached afterwards.
            if (rootView == null) {
                rootView = targetView.getRootView();
            }

            rootView.getWindowVisibleDisplayFrame(visibleFrame);
            // Example: heightPixels 2000 with the visible frame ending at 1400 gives 600 px of
            // padding; a frame ending at 2000 gives 0, which removes any padding.
            int bottomOffset = targetView.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            if (bottomOffset > 0) {
                // Padding is changed only when it differs, which stops the layout passes caused by
                // setPadding from starting the same change again.
                if (targetView.getPaddingBottom() != bottomOffset) {
                    animatePadding(KeyboardPaddingHelper.this, bottomOffset);
                    if (hiddenView != null) {
                        hiddenView.setVisibility(View.GONE);
                    }
                }
            } else {
                if (targetView.getPaddingBottom() != 0) {
                    animatePadding(KeyboardPaddingHelper.this, 0);
                    if (hiddenView != null) {
                        hiddenView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };
}
