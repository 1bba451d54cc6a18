/*
 * Glide transformation that redraws a bitmap with rounded corners at its own size, painting it
 * through a shader onto a pooled or new bitmap.
 */
package com.dorralor.kittygirl.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransformation extends BitmapTransformation {
    private float cornerRadius = 0;

    public RoundedCornersTransformation(Context context, int radius) {
        super(context);
        // The radius is given in dp; e.g. 4 at density 3 becomes 12 px. It uses the system display
        // metrics, not the given context.
        this.cornerRadius = radius * Resources.getSystem().getDisplayMetrics().density;
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) return null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap dest = pool.get(width, height, Bitmap.Config.ARGB_4444);
        if (dest == null) {
            dest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        }
        Canvas canvas = new Canvas(dest);

        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        // The output keeps the input's width and height whatever outWidth and outHeight ask for;
        // nothing is painted outside the rounded rectangle.
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                cornerRadius, cornerRadius, paint);
        return dest;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);
    }

    @Override
    public String getId() {
        // The rounded pixel radius is part of the cache key, so transforms with different radii
        // are cached apart; e.g. 12 px gives the class name followed by 12.
        return getClass().getName() + Math.round(cornerRadius);
    }
}
