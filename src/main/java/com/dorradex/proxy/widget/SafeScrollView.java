package com.dorradex.proxy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that ignores IllegalArgumentException thrown by the framework
 * while resizing or moving focus to a child.
 */
public class SafeScrollView extends ScrollView {
    public SafeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // An IllegalArgumentException from the framework here is dropped, leaving the resize
        // unfinished instead of crashing.
        try {
            super.onSizeChanged(w, h, oldw, oldh);
        } catch (IllegalArgumentException ignore) {
        }
    }

    @Override
    public final void requestChildFocus(View child, View focused) {
        // Same guard for focus changes: a failed scroll to the focused child is ignored.
        try {
            super.requestChildFocus(child, focused);
        } catch (IllegalArgumentException ignore) {
        }
    }
}
