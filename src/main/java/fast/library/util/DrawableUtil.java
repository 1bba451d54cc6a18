/*
 * Builds a single-color rounded rectangle with a border; setColor fills it with one color, so the
 * linear gradient type has no visible effect.
 */
package fast.library.util;

import android.graphics.drawable.GradientDrawable;

public class DrawableUtil {
    public static GradientDrawable createRoundedDrawable(int bkgColor, int frameColor,
                                                         int radius) {
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setColor(bkgColor);
        // Stroke width and corner radius are in pixels, not dp.
        drawable.setStroke(1, frameColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
