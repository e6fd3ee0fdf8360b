package com.dorradex.proxy.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The browser's button that opens the tabs sheet.
 */
class FloatingSessionsButton(context: Context, attrs: AttributeSet?) : FloatingActionButton(context, attrs)
