/*
 * Copies each frame's Float value into the bar's animated progress and redraws only when that
 * value changed, so repeated frames skip invalidation.
 */
package app.ui.progress

import android.animation.ValueAnimator
import com.dorradex.proxy.widget.AnimatedProgressBar

internal class ProgressAnimatorUpdateListener(private val progressBar: AnimatedProgressBar) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The animator must produce Float values, or this cast throws ClassCastException.
        val animatedValue = valueAnimator.animatedValue as Float
        if (progressBar.animatedProgress != animatedValue) {
            progressBar.animatedProgress = animatedValue
            progressBar.invalidate()
        }
    }
}
