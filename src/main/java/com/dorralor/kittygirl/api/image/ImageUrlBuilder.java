package com.dorralor.kittygirl.api.image;

import fast.library.util.StringUtil;

/**
 * Asks the image host (Qiniu) for a resized copy through an imageView2 suffix. Blank, local or
 * already suffixed URLs and non-positive widths pass unchanged.
 */
public class ImageUrlBuilder {

    /**
     * Mode 2 scales to the given width (and height, if any) keeping the ratio; mode 1 crops to
     * fill width x height. interlace asks for a progressive image.
     */
    public static String buildUrl(String url, int width, int height, boolean interlace, int mode) {
        if (!StringUtil.isUrl(url) || width <= 0 || url.contains("?")) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url).append("?imageView2/").append(mode).append("/w/").append(width);
        if (height > 0) {
            sb.append("/h/").append(height);
        }
        if (interlace) {
            sb.append("/interlace/1");
        }
        return sb.toString();
    }

    /** Scales to the given width, keeping the ratio. */
    public static String buildUrl(String url, int width) {
        return buildUrl(url, width, 0, false, 2);
    }
}
