package geometry;

import android.graphics.Path;
import android.graphics.RectF;

/** Path pieces of the settings arrows. */
public final class PathSegments {
    private PathSegments() {
    }

    /** A line to (x, bottom of the rect); returns x for the next point. */
    public static float addSegment(RectF rect, Path path, float x) {
        path.lineTo(x, rect.bottom);
        return x;
    }
}
