/*
 * An app bar that listens to its own scroll offset to adjust its progress bar and content. Fully
 * collapsed, the progress bar shifts down by 2dp. Between expanded and collapsed, the toolbar
 * content fades in step with the offset. The bar looks up its progress and content children on
 * every offset change, so both must exist in its layout.
 */
package com.dorradex.proxy.browser

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import com.google.android.material.appbar.AppBarLayout
import com.dorradex.proxy.R
import com.dorradex.proxy.widget.AnimatedProgressBar

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class DisplayToolbar(context: Context, attrs: AttributeSet) : AppBarLayout(context, attrs),
    AppBarLayout.OnOffsetChangedListener {

    private val collapsedTranslationPx by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2f,
            resources.displayMetrics
        )
    }

    init {
        addOnOffsetChangedListener(this)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val range = appBarLayout.totalScrollRange
        // If the scroll range is 0, an offset of 0 also counts as collapsed.
        val collapsed = abs(offset) == range
        val progress = findViewById<AnimatedProgressBar>(R.id.progress)!!
        val main = findViewById<View>(R.id.toolbarContent)!!

        progress.translationY = if (collapsed) collapsedProgressTranslationY else 0f

        main.alpha = if (offset == 0 || collapsed) {
            1f
        } else {
            // The content fades to transparent by half the range. With range 200 and offset -50,
            // this gives 1 - (1.0 × -50 / 100 × -1) = 0.5; at offset -100 and beyond it clamps to
            // 0.
            1f - min(1f, max(0f, 100f / (range * 0.5f) * offset / 100 * -1))
        }
    }

    private val collapsedProgressTranslationY: Float
        get() = collapsedTranslationPx
}
