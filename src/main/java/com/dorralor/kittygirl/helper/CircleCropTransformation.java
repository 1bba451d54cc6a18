/*
 * Crops a bitmap to a circle as a Glide transformation: transform hands the input to cropToCircle,
 * which cuts out the centered square and paints it through a shader as a filled circle on a bitmap
 * taken from Glide's pool or newly created.
 */
package com.dorralor.kittygirl.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleCropTransformation extends BitmapTransformation {
    public CircleCropTransformation(Context context) {
        super(context);
    }

    /**
     * A null input returns null; otherwise the output is d×d with d the shorter side, whatever
     * outWidth and outHeight ask for; e.g. 300×200 gives a 200×200 result cut from x 50, y 0,
     * drawn as a circle of radius 100 centred at (100, 100).
     */
    private static Bitmap cropToCircle(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) return null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int d = Math.min(width, height);

        Bitmap square = Bitmap.createBitmap(bitmap, (width - d) / 2, (height - d) / 2, d, d);
        Bitmap dest = pool.get(d, d, Bitmap.Config.ARGB_4444);
        if (dest == null) {
            dest = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_4444);
        }
        Canvas canvas = new Canvas(dest);

        Paint paint = new Paint();
        paint.setShader(new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        float r = d / 2f;
        canvas.drawCircle(r, r, r, paint);
        return dest;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropToCircle(pool, toTransform);
    }

    @Override
    public String getId() {
        // The class name alone is the cache key, which fits because the class has no settings and
        // every instance crops the same way.
        return getClass().getName();
    }
}
