/*
 * Draws a wrapped drawable clipped to a width set by the drawable level, with a rounded right end,
 * and scrolls the wrapped content sideways in an endless loop. A repeating 0-to-1 animator
 * invalidates the drawable on each frame while it is visible. draw reads the animator's fraction
 * to offset two side-by-side copies of the wrapped drawable, so the strip wraps around without a
 * gap. Bounds and level changes rebuild the clip through updateClip, and visibility changes start
 * or end the animator.
 */
package app.ui.progress;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public final class ClipAnimatedDrawable extends DrawableWrapper {

    public final ValueAnimator animator;

    public final Rect clipBounds = new Rect();

    public Path clipPath;

    public ClipAnimatedDrawable(Drawable drawable, int duration, Interpolator interpolator) {
        super(drawable);
        // The animator starts in the constructor and repeats forever; only setVisible later ends
        // or restarts it.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(interpolator == null ? new LinearInterpolator() : interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Redraws are requested only while visible, so a hidden drawable does not keep
                // invalidating.
                if (isVisible()) {
                    invalidateSelf();
                }
            }
        });
        animator.start();
    }

    public final void updateClip() {
        Rect bounds = getBounds();
        // final clip width = total width * level / max level
        int clipWidth = (int) ((float) bounds.width() * getLevel() / 10000.0F);
        // Example: bounds 200x20 at level 5000 give clipWidth 100 and cornerRadius 10, so the
        // rectangle ends at left+90 and a circle of radius 10 centred at left+90 rounds the right
        // end out to left+100.
        float cornerRadius = bounds.height() / 2.0F;
        clipBounds.set(bounds.left, bounds.top, bounds.left + clipWidth, bounds.bottom);
        clipPath = new Path();
        // the right corner should be round shaped
        clipPath.addRect(bounds.left, bounds.top, bounds.left + clipWidth - cornerRadius, bounds.bottom, Path.Direction.CCW);
        clipPath.addCircle(bounds.left + clipWidth - cornerRadius, bounds.top + cornerRadius, cornerRadius, Path.Direction.CCW);
    }

    @Override
    public final void draw(Canvas canvas) {
        float animatedFraction = animator.getAnimatedFraction();
        int clipWidth = clipBounds.width();
        // Example: fraction 0.25 with clipWidth 100 shifts the first copy 25 px left and places
        // the second at +75, so together they fill the clip.
        int translate = (int) (animatedFraction * clipWidth);
        int restoreCount = canvas.save();
        // draw the wrapped drawable twice side by side, scrolled by the animation progress
        canvas.clipPath(clipPath);
        canvas.save();
        canvas.translate(-translate, 0);
        drawable.draw(canvas);
        canvas.restore();
        canvas.save();
        canvas.translate(clipWidth - translate, 0);
        drawable.draw(canvas);
        canvas.restore();
        // Restoring to the first save count also drops the clip path, so nothing leaks into later
        // drawing on the same canvas.
        canvas.restoreToCount(restoreCount);

    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The superclass hands the new bounds to the wrapped drawable before the clip is rebuilt
        // from them.
        updateClip();
    }

    @Override
    public final boolean onLevelChange(int level) {
        boolean result = super.onLevelChange(level);
        updateClip();
        return result;
    }

    @Override
    public final boolean setVisible(boolean visible, boolean restart) {
        boolean result = super.setVisible(visible, restart);
        // isVisible() is read after super.setVisible has stored the new state, so it reflects the
        // requested visibility.
        if (isVisible()) {
            animator.start();
        } else {
            animator.end();
        }
        return result;
    }
}
