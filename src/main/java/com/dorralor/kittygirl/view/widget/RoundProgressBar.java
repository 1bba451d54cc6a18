/*
 * Extends the progress ring by drawing a text string centred in the view over the arc; setSpeed
 * stores the string and requests a redraw.
 */
package com.dorralor.kittygirl.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A SeekArc ring with a speed text in its centre.
 */
public class RoundProgressBar extends SeekArc {
    private String speed;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setSpeed(String speed) {
        this.speed = speed;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is drawn first so the text lands on top; a null speed leaves just the ring.
        super.onDraw(canvas);
        if (speed != null) {
            // Ascent is negative and descent positive, so this moves the baseline down to centre
            // the glyphs: ascent -30 and descent 8 give y = height/2 + 11.
            float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(speed, getWidth() / 2f, y, textPaint);
        }
    }
}
