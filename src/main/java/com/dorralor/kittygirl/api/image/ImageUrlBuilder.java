package com.dorralor.kittygirl.api.image;

import fast.library.util.StringUtil;

/**
 * Asks the image host (Qiniu) for a resized copy through an imageView2 suffix. Every named method
 * is the same resize; blank, local or already suffixed URLs and non-positive widths pass unchanged.
 */
public class ImageUrlBuilder {

    /**
     * Mode 2 scales to the given width (and height, if any) keeping the ratio; mode 1 crops to
     * fill width x height. interlace asks for a progressive image.
     */
    private static String sized(String url, int width, int height, boolean interlace, int mode) {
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

    private static String toWidth(String url, int width) {
        return sized(url, width, 0, false, 2);
    }

    public static String getSizedUrl(String url, int width, int height, boolean interlace, int mode) {
        return sized(url, width, height, interlace, mode);
    }

    public static String buildUrl(String url, int width, int height, boolean interlace, int mode) {
        return sized(url, width, height, interlace, mode);
    }

    public static String buildUrl(String url, int width) {
        return toWidth(url, width);
    }

    public static String build(String url, int width) {
        return toWidth(url, width);
    }

    public static String getScaledUrl(String url, int width) {
        return toWidth(url, width);
    }

    public static String getThumbUrl(String url, int width) {
        return toWidth(url, width);
    }

    public static String thumbnail(String url, int width) {
        return toWidth(url, width);
    }

    public static String resize(String url, int width) {
        return toWidth(url, width);
    }

    public static String buildScaledUrl(String url, int width) {
        return toWidth(url, width);
    }

    public static String buildThumbUrl(String url, int width) {
        return toWidth(url, width);
    }

    public static String getResizedUrl(String url, int width) {
        return toWidth(url, width);
    }

    public static String buildWidthUrl(String url, int width) {
        return toWidth(url, width);
    }

    public static String scaleToWidth(String url, int width) {
        return toWidth(url, width);
    }
}
