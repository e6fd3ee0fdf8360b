/*
 * Forwards nearly every Drawable query and setting to one wrapped drawable. A subclass supplies
 * draw and can override only three forwarding hooks: onBoundsChange, onLevelChange and setVisible.
 * Every other forwarding method is final. Alpha, color filter, state, padding, opacity and
 * intrinsic sizes are all answered by the wrapped drawable, so the wrapper holds no drawing
 * settings of its own beyond what Drawable itself keeps. Scheduling also goes through the wrapped
 * drawable, so redraw timing depends on the callback of the wrapped drawable rather than of the
 * wrapper.
 */
package app.ui.progress;

import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A simple {@link Drawable} wrapper used to delegate drawing-specific behavior
 * to a contained drawable.
 */
public abstract class DrawableWrapper extends Drawable {

    /**
     * Set once in the constructor; subclasses draw it directly.
     */
    public final Drawable drawable;

    public DrawableWrapper(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final int getChangingConfigurations() {
        return drawable.getChangingConfigurations();
    }

    @Override
    public final ConstantState getConstantState() {
        // Returns the constant state of the wrapped drawable, so a drawable created from it is of
        // the wrapped drawable's type and carries none of the wrapper's own drawing.
        return drawable.getConstantState();
    }

    @Override
    public final Drawable getCurrent() {
        // Answers with the wrapped drawable's current drawable rather than with this wrapper.
        return drawable.getCurrent();
    }

    @Override
    public final int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public final int getMinimumHeight() {
        return drawable.getMinimumHeight();
    }

    @Override
    public final int getMinimumWidth() {
        return drawable.getMinimumWidth();
    }

    @Override
    public final int getOpacity() {
        // Opacity comes from the wrapped drawable alone; any clipping or extra drawing a subclass
        // does is not reflected.
        return drawable.getOpacity();
    }

    @Override
    public final boolean getPadding(Rect padding) {
        return drawable.getPadding(padding);
    }

    @Override
    public final int[] getState() {
        return drawable.getState();
    }

    @Override
    public final Region getTransparentRegion() {
        return drawable.getTransparentRegion();
    }

    @Override
    public final void inflate(Resources r, XmlPullParser parser, AttributeSet attrs) throws XmlPullParserException, IOException {
        drawable.inflate(r, parser, attrs);
    }

    @Override
    public final boolean isStateful() {
        return drawable.isStateful();
    }

    @Override
    public final void jumpToCurrentState() {
        drawable.jumpToCurrentState();
    }

    /**
     * Mutates the wrapped drawable and returns this wrapper, so callers of mutate() keep the
     * wrapper's own drawing.
     */
    @Override
    public final Drawable mutate() {
        drawable.mutate();
        return this;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Drawable.setBounds has already stored the bounds on this wrapper before calling this
        // hook; only the wrapped drawable still needs them.
        drawable.setBounds(bounds);
    }

    @Override
    public boolean onLevelChange(int level) {
        // The returned flag is the wrapped drawable's answer, which tells Drawable.setLevel
        // whether to invalidate this wrapper.
        return drawable.setLevel(level);
    }

    @Override
    public final boolean onStateChange(int[] state) {
        // State changes likewise report a change only if the wrapped drawable's appearance
        // changed.
        return drawable.setState(state);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // The wrapper's own visibility is kept too, so isVisible() follows it.
        super.setVisible(visible, restart);
        // The result reports only whether the wrapped drawable's visibility changed.
        return drawable.setVisible(visible, restart);
    }

    @Override
    public final void scheduleSelf(Runnable what, long when) {
        // Runnables are scheduled through the wrapped drawable's callback, not this wrapper's.
        drawable.scheduleSelf(what, when);
    }

    @Override
    public final void unscheduleSelf(Runnable what) {
        drawable.unscheduleSelf(what);
    }

    @Override
    public final void setAlpha(int alpha) {
        // Alpha is applied to the wrapped drawable only; the wrapper keeps no copy.
        drawable.setAlpha(alpha);
    }

    @Override
    public final void setChangingConfigurations(int configs) {
        drawable.setChangingConfigurations(configs);
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        drawable.setColorFilter(cf);
    }

    @Override
    public final void setColorFilter(int color, PorterDuff.Mode mode) {
        drawable.setColorFilter(color, mode);
    }

    @Override
    public final void setFilterBitmap(boolean filterBitmap) {
        drawable.setFilterBitmap(filterBitmap);
    }
}
