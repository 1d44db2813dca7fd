package com.google.android.gms.internal.measurement;

import android.graphics.Paint;
import android.graphics.Path;

/** Drawing helpers shared by the home widgets. */
public final class a_2 {
    private a_2() {}

    /** Sets the text size to size * num / den. */
    public static void r(float size, float num, float den, Paint paint) {
        paint.setTextSize(size * num / den);
    }

    /** Draws a line to (x, y + unit * factor). */
    public static void q(float unit, float factor, float y, Path path, float x) {
        path.lineTo(x, y + unit * factor);
    }

    /** The point at angle on a circle of radius r about c, along the sine. */
    public static double A(double angle, double r, double c) {
        return c + r * Math.sin(angle);
    }
}
