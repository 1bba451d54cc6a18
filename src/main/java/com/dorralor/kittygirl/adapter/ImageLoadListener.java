/*
 * Glide request listener for one photo row: when a bitmap arrives it logs the load and sets the
 * holder's photo view height to the bitmap's pixel height; on failure it only logs. Both callbacks
 * return false, so Glide still performs its own handling of the result.
 */
package com.dorralor.kittygirl.adapter;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import fast.library.util.Logger;

import java.util.Locale;

class ImageLoadListener implements RequestListener<String, Bitmap> {
    final PhotoShowViewHolder holder;

    ImageLoadListener(PhotoShowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target,
                     boolean isFromMemoryCache, boolean isFirstResource) {
        // Any exception here, such as missing layout params on the photo view, is printed and
        // swallowed, so the callback still returns normally.
        try {
            Logger.error(holder.TAG,"onResourceReady --heigt------------ "+resource.getHeight());

            Logger.debug("GLIDE", String.format(Locale.ROOT, "onResourceReady(%s, %s, %s, %s, %s)",
                    resource, model, target, isFromMemoryCache, isFirstResource));

            // Match the image view's height to the loaded bitmap
            ViewGroup.LayoutParams layoutParams = holder.binding.photo.getLayoutParams();
            layoutParams.height = resource.getHeight();
            // Setting the params again is what triggers a new layout pass with the changed height.
            holder.binding.photo.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target target, boolean isFirstResource) {
        Logger.debugWithThrowable("GLIDE", String.format(Locale.ROOT, "onException(%s, %s, %s, %s)",
                e, model, target, isFirstResource), e);
        return false;
    }
}
