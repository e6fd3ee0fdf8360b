package com.dorradex.proxy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dorradex.proxy.databinding.ItemIndicatorMenuButtonBinding

/**
 * Menu button with a dot that can mark news in the menu.
 */
class IndicatorMenuButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        // Attached to this frame, so the layout's views become its children.
        ItemIndicatorMenuButtonBinding.inflate(LayoutInflater.from(context), this)
    }
}
