package app.core;

import android.graphics.Typeface;

/** The look of one app cell on the home page. */
public final class CellConfig {
    public int width, height, unit, widthPercent, heightPercent, iconWidthPercent, iconHeightPercent, padding;
    public int startOffset, endOffset, alpha;
    public String colorHex, fontPath;
    public Typeface typeface;
    public boolean rounded, animated, scaled;
    public int[] rules;
}
