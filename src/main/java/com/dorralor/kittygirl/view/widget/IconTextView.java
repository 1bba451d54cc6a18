/*
 * A TextView subclass that adds no behaviour; both constructors only forward to TextView, the
 * two-argument one serving layout inflation.
 */
package com.dorralor.kittygirl.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The title TextView of the topic headers.
 */
public class IconTextView extends TextView {

    public IconTextView(Context context) {
        super(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
