package com.dorralor.kittygirl.helper;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.f.b.b_2;

import de.hdodenhof.circleimageview.CircleImageView;

import fast.library.util.AppUtil;

final class RoundedBitmapTarget extends b_2 {
    RoundedBitmapTarget(ImageView view) {
        super(view);
    }

    /**
     * A CircleImageView gets the bitmap as is, since that widget draws its own circle. Other views
     * get it wrapped in a drawable built from the app resources.
     */
    @Override
    protected void a(Bitmap resource) {
        if (a instanceof CircleImageView) {
            a.setImageBitmap(resource);
        } else {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.a(AppUtil.getResources2(), resource);
            drawable.b(true);
            drawable.a(true);

            a.setImageDrawable(drawable);
        }
    }
}
