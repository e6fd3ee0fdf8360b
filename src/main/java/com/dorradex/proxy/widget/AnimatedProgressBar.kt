/*
 * A horizontal progress bar that animates out when hidden while full: setVisibility(GONE) at max
 * progress starts a 300 ms linear animator instead of hiding. The animator's update and end
 * listeners receive this bar, and finishAnimation lets code outside hide it through hide, which
 * skips the override.
 */
package com.dorradex.proxy.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import app.ui.progress.ProgressAnimatorListener
import app.ui.progress.ProgressAnimatorUpdateListener

/**
 * Page progress bar; once full and hidden, it wipes away from the left before it is gone.
 */
class AnimatedProgressBar(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {
    /** Share of the bar already wiped away by the closing animation, 0 to 1. */
    var animatedProgress = 0f

    private val closingAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 300
        interpolator = LinearInterpolator()
        addUpdateListener(ProgressAnimatorUpdateListener(this@AnimatedProgressBar))
        addListener(ProgressAnimatorListener(this@AnimatedProgressBar))
    }

    override fun setVisibility(visibility: Int) {
        // Only a full, visible bar animates out; any other change, including GONE mid-load,
        // cancels a running wipe and applies at once.
        if (visibility == GONE && progress == max && getVisibility() == VISIBLE) {
            closingAnimator.start()
        } else {
            closingAnimator.cancel()
            super.setVisibility(visibility)
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (animatedProgress > 0f) {
            // Example: width 1000 and animatedProgress 0.25 keep only x from 250 to 1000 drawn.
            canvas.clipRect(width * animatedProgress, 0f, width.toFloat(), height.toFloat())
        }
        super.onDraw(canvas)
    }

    private fun hide() = super.setVisibility(GONE)

    companion object {
        @JvmStatic
        fun finishAnimation(progressBar: AnimatedProgressBar) = progressBar.hide()
    }
}
