/*
 * Shows a remote image in an ImageView, or a drawable fallback when the string is not a URL, and
 * tests file names for image extensions.
 */
package com.dorralor.kittygirl.helper;

import android.widget.ImageView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.api.image.ImageUrlBuilder;

import fast.library.util.StringUtil;

public class ImageDisplayUtils {
	public static void displayImage(String url, ImageView view, int width) {
		// -1 selects the default_pic fallback in the four-argument overload.
		displayImage(url, view, width, -1);
	}

	public static void displayImage(String url, ImageView view, int width, int defaultImageId) {
		if (StringUtil.isUrl(url)) {
			ImageLoader.loadImage(view, ImageUrlBuilder.buildUrl(url, width));
		} else {
			// Any negative id, not only -1, falls back to default_pic.
			if (defaultImageId < 0) {
				view.setImageResource(R.drawable.default_pic);
			} else {
				view.setImageResource(defaultImageId);
			}
		}
	}

	public static boolean isImageFile(String url) {
		// Case-insensitive suffix test, so "A.JPEG" matches; null gives false.
		return url != null && (url.toLowerCase().endsWith(".jpg") || url.toLowerCase().endsWith(".png")
				|| url.toLowerCase().endsWith(".gif") || url.toLowerCase().endsWith(".jpeg")
				|| url.toLowerCase().endsWith(".bmp"));
	}
}
