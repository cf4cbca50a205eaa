package util;

import android.graphics.Color;

/** Colours given as hex digits without '#'. */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The colour of prefix ("#" or "#" and an alpha byte) followed by the hex digits. */
    public static int parseColor(String prefix, String hex) {
        return Color.parseColor(prefix + hex);
    }
}
