/*
 * Checks that a ClipAnimatedDrawable over a ColorDrawable runs its animator from construction,
 * stops it while hidden and restarts it when shown again.
 */
package app.ui.progress

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClipAnimatedDrawableTest {
    @Test
    fun hidingStopsTheScrollAndMutateKeepsTheWrapper() {
        val drawable = ClipAnimatedDrawable(ColorDrawable(Color.BLUE), 1000, null)
        assertTrue(drawable.animator.isRunning)

        drawable.setVisible(false, false)
        assertFalse(drawable.isVisible)
        assertFalse(drawable.animator.isRunning)
        drawable.setVisible(true, false)
        assertTrue(drawable.animator.isRunning)

        // mutate must return this same instance, so a caller keeps the animated wrapper rather
        // than a separate copy.
        assertSame(drawable, drawable.mutate())
    }
}
