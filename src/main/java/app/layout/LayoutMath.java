package app.layout;

/** Offsets of the home page's cells. */
public final class LayoutMath {
    private LayoutMath() {
    }

    /** d - a * b / c. */
    public static int scaledOffset(int a, int b, int c, int d) {
        return d - a * b / c;
    }
}
