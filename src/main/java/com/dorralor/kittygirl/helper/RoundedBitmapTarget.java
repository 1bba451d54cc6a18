/*
 * Glide target that shows a loaded bitmap as a circle: a CircleImageView already clips itself and
 * gets the raw bitmap, while any other image view gets a circular, anti-aliased
 * RoundedBitmapDrawable built with the app's resources.
 */
package com.dorralor.kittygirl.helper;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import de.hdodenhof.circleimageview.CircleImageView;

import fast.library.util.AppUtil;

final class RoundedBitmapTarget extends BitmapImageViewTarget {
    RoundedBitmapTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        if (view instanceof CircleImageView) {
            view.setImageBitmap(resource);
        } else {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(AppUtil.getResources(), resource);
            drawable.setCircular(true);
            drawable.setAntiAlias(true);

            view.setImageDrawable(drawable);
        }
    }
}
