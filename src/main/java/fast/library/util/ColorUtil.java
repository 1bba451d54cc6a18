/*
 * Replaces the alpha of a packed ARGB color and keeps its RGB. Example: withAlpha(0xFF112233,
 * 0x80) returns 0x80112233, and an alpha outside 0..255 throws IllegalArgumentException.
 */
package fast.library.util;

import android.graphics.Color;

public class ColorUtil {

    public static int withAlpha(final int color, int alpha) {
        if (alpha < 0 || alpha > 0xff) {
            throw new IllegalArgumentException("The alpha should be 0 - 255.");
        }
        final int red = Color.red(color);
        final int green = Color.green(color);
        final int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

}
