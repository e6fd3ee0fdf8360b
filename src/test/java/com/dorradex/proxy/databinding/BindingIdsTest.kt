/*
 * Checks that the exit-dialog binding finds its ad container by the ad_frame id, and that binding
 * a view without that id fails with a message naming it.
 */
package com.dorradex.proxy.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.dorradex.proxy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingIdsTest {
    /** The binding inflates and looks up views by the numbers of the shipped build; public.xml keeps them. */
    @Test
    fun bindsByPinnedNumbers() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val binding = DialogFragmentExitAppBinding.inflate(LayoutInflater.from(context))
        assertSame(binding.root.findViewById(R.id.ad_frame), binding.container)

        val error = assertThrows(NullPointerException::class.java) {
            // An empty FrameLayout has no ad_frame child, so the binding's required-view check
            // throws NullPointerException with the resource name.
            DialogFragmentExitAppBinding.bind(FrameLayout(context))
        }
        assertEquals("Missing required view with ID: com.dorradex.proxy:id/ad_frame", error.message)
    }
}
