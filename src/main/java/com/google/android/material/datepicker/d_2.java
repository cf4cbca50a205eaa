package com.google.android.material.datepicker;

/** x of a clock hand's end. */
public final class d_2 {
    private d_2() {
    }

    /** cx + length * sin(angle). */
    public static double A(double angle, double length, double cx) {
        return cx + length * Math.sin(angle);
    }
}
