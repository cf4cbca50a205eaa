package geometry;

/** y of a clock hand's end. */
public final class HandGeometry {
    private HandGeometry() {
    }

    /** cy + length * cos(angle). */
    public static double endY(double angle, double length, double cy) {
        return cy + length * Math.cos(angle);
    }
}
