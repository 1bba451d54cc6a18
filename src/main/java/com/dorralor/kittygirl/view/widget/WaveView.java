package com.dorralor.kittygirl.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws two sine waves (behind and front) filling the view up to a water level, clipped to a
 * circle or to the view's square. The ratios are animated by WaveHelper through ObjectAnimator.
 */
public class WaveView extends View {

    public enum ShapeType {
        CIRCLE,
        SQUARE
    }

    private ShapeType shapeType = ShapeType.CIRCLE;
    private boolean showWave;
    /** Horizontal shift of the waves, as a fraction of one wave length. */
    private float waveShiftRatio;
    /** Height of the water from the bottom, as a fraction of the view's height. */
    private float waterLevelRatio = 0.5f;
    /** Wave height above and below the level, as a fraction of the view's height. */
    private float amplitudeRatio = 0.05f;

    private final Paint behindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();

    public WaveView(Context context) {
        super(context);
        init();
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        behindPaint.setColor(Color.parseColor("#28FFFFFF"));
        frontPaint.setColor(Color.parseColor("#3CFFFFFF"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(0);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    /**
     * A width of 0 draws no border.
     */
    public void setBorder(int width, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        behindPaint.setColor(behindWaveColor);
        frontPaint.setColor(frontWaveColor);
        invalidate();
    }

    public boolean isShowWave() {
        return showWave;
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float border = borderPaint.getStrokeWidth();
        if (showWave && w > 0 && h > 0) {
            canvas.save();
            clipPath.reset();
            if (shapeType == ShapeType.CIRCLE) {
                clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f - border, Path.Direction.CW);
            } else {
                clipPath.addRect(border, border, w - border, h - border, Path.Direction.CW);
            }
            canvas.clipPath(clipPath);
            // The behind wave runs a quarter wave length ahead of the front one.
            drawWave(canvas, w, h, waveShiftRatio + 0.25f, behindPaint);
            drawWave(canvas, w, h, waveShiftRatio, frontPaint);
            canvas.restore();
        }
        if (border > 0) {
            float half = border / 2f;
            if (shapeType == ShapeType.CIRCLE) {
                canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f - half, borderPaint);
            } else {
                canvas.drawRect(half, half, w - half, h - half, borderPaint);
            }
        }
    }

    /**
     * One wave length spans the view's width.
     */
    private void drawWave(Canvas canvas, int w, int h, float shift, Paint paint) {
        float level = h * (1f - waterLevelRatio);
        float amplitude = h * amplitudeRatio;
        wavePath.reset();
        wavePath.moveTo(0, h);
        for (int x = 0; x <= w; x += 2) {
            double angle = 2 * Math.PI * ((float) x / w + shift);
            wavePath.lineTo(x, level + amplitude * (float) Math.sin(angle));
        }
        wavePath.lineTo(w, h);
        wavePath.close();
        canvas.drawPath(wavePath, paint);
    }
}
