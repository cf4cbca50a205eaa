package geometry;

import android.graphics.Path;

/** Arithmetic of the ring widgets. */
public final class ArcGeometry {
    private ArcGeometry() {
    }

    /** r - a * b / c. */
    public static int inset(int a, int b, int c, int r) {
        return r - a * b / c;
    }

    /** y + a * b / c. */
    public static float textBaseline(int a, int b, int c, int y) {
        return y + (float) a * b / c;
    }

    /** A line to x, half a stroke above the bottom edge h. */
    public static void lineToInset(float stroke, float divisor, float h, Path path, float x) {
        path.lineTo(x, h - stroke / divisor);
    }
}
