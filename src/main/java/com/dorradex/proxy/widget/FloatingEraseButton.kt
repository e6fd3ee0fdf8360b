package com.dorradex.proxy.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The browser's erase button.
 */
class FloatingEraseButton(context: Context, attrs: AttributeSet?) : FloatingActionButton(context, attrs)
