/*
 * Wraps Glide requests for image views. String URLs funnel through loadImageWithOptions, which
 * picks a placeholder, optional rounded corners and the animation. Avatar calls first normalize
 * the URL, then either load a circular bitmap through RoundedBitmapTarget or take that common
 * path. File loads and circle images build their own requests.
 */
package com.dorralor.kittygirl.helper;

import android.widget.ImageView;

import cn.brarelix.mmbeauty.R;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.dorralor.kittygirl.api.image.ImageUrlBuilder;

import fast.library.util.AppUtil;
import fast.library.util.StringUtil;

import java.io.File;

public class ImageLoader {


    public static void loadFile(ImageView view, File file) {
        DrawableTypeRequest<File> builder = Glide.with(AppUtil.getContext())
                .load(file);
        builder.crossFade();
        builder.into(view);
    }

    public static void loadImage(ImageView iv, String url) {
        loadImageWithRadiusAndPlaceholder(iv, url, 0, -1);
    }

    public static void loadImageWithRadius(ImageView iv, String url, int radius) {
        loadImageWithRadiusAndPlaceholder(iv, url, radius, -1);
    }

    public static void loadImageWithRadiusAndPlaceholder(ImageView iv, String url, int radius, int placeholder) {
        loadImageWithOptions(iv, url, radius, placeholder, false);
    }

    /**
     * Placeholder codes: a negative value uses default_pic, zero sets none, and a positive value
     * is taken as a drawable resource; e.g. loadImage passes -1 and so shows default_pic. A radius
     * of zero or less skips rounding; otherwise it is in dp, converted to pixels by
     * RoundedCornersTransformation.
     */
    public static void loadImageWithOptions(ImageView iv, String url, int radius, int placeholder, boolean dontAnimate) {
        DrawableTypeRequest<String> builder = Glide.with(AppUtil.getContext())
                .load(url);
        if (placeholder < 0) {
            builder.placeholder(R.drawable.default_pic);
        } else if (placeholder != 0) {
            builder.placeholder(placeholder);
        }
        if (radius > 0) {
            builder.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransformation(iv.getContext(), radius)});
        }
        builder.crossFade();
        // Called after crossFade so it replaces the cross-fade, because Glide keeps the last
        // animation setting.
        if (dontAnimate) {
            builder.dontAnimate();
        }
        builder.into(iv);
    }

    public static void loadAvatar(ImageView iv, String url, boolean circle) {
        loadAvatarWithRadius(iv, url, circle, 0);
    }

    /**
     * Blank URLs are turned into null before loading; URLs on one specific CDN host are rebuilt by
     * ImageUrlBuilder with a 100 dp size converted to pixels.
     */
    public static void loadAvatarWithRadius(ImageView iv, String url, boolean circle, int radius) {
        if (!StringUtil.isBlank(url)) {
            if (url.contains("glb.clouddn.com")) {
                url = ImageUrlBuilder.buildUrl(url, AppUtil.dpToPx(100));
            }
        } else {
            url = null;
        }
        if (circle) {
            loadCircleAvatar(iv, url, R.drawable.default_usericon);
        } else {
            // Passes dontAnimate as true, unlike loadImage.
            loadImageWithOptions(iv, url, radius, 0, true);
        }
    }

    public static void loadFileWithoutAnimation(ImageView view, File file) {
        DrawableTypeRequest<File> builder = Glide.with(AppUtil.getContext())
                .load(file);
        builder.crossFade();
        builder.dontAnimate();
        builder.into(view);
    }

    public static void loadImageWithoutAnimation(ImageView imageView, String url) {
        loadImageWithOptions(imageView, url, 0, -1, true);
    }

    public static void loadCircleImage(ImageView view, String url, int defVal) {
        DrawableTypeRequest<String> builder = Glide.with(AppUtil.getContext())
                .load(url);
        if (defVal < 0) {
            builder.placeholder(R.drawable.default_pic);
        } else if (defVal != 0) {
            builder.placeholder(defVal);
        }
        // Only this method crops through CircleCropTransformation; loadCircleAvatar instead makes
        // the image round at display time.
        builder.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(AppUtil.getContext())});
        builder.into(view);
    }

    /**
     * asBitmap is needed because RoundedBitmapTarget receives a Bitmap, which it shows as a circle
     * unless the view is already a CircleImageView.
     */
    public static void loadCircleAvatar(ImageView view, String url, int defaultRes) {
        Glide.with(AppUtil.getContext())
                .load(url)
                .asBitmap()
                .dontAnimate()
                .placeholder(defaultRes)
                .into(new RoundedBitmapTarget(view));
    }

}
