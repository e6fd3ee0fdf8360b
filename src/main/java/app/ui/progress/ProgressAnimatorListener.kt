/*
 * Resets the bar's animated progress to 0 when an animation starts or is cancelled. When it ends,
 * the bar is passed to AnimatedProgressBar.finishAnimation; repeats do nothing.
 */
package app.ui.progress

import android.animation.Animator
import com.dorradex.proxy.widget.AnimatedProgressBar

internal class ProgressAnimatorListener(private val progressBar: AnimatedProgressBar) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        progressBar.animatedProgress = 0f
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        AnimatedProgressBar.finishAnimation(progressBar)
    }

    override fun onAnimationCancel(animation: Animator) {
        progressBar.animatedProgress = 0f
    }
}
