package geometry;

import android.graphics.Paint;
import android.graphics.Path;

/** Geometry and text helpers for the home widgets. */
public final class GeometryUtil {
    private GeometryUtil() {}

    /** The point at angle on a circle of radius r about c, along the cosine. */
    public static double pointX(double angle, double r, double c) {
        return c + r * Math.cos(angle);
    }

    /** The point at angle on a circle of radius r about c, along the sine. */
    public static double pointY(double angle, double r, double c) {
        return c + r * Math.sin(angle);
    }

    public static double circleX(double angle, double r, double c) {
        return pointX(angle, r, c);
    }

    public static double y(double angle, double r, double c) {
        return pointX(angle, r, c);
    }

    /** Sets the paint's style and starts a colour string with prefix. */
    public static StringBuilder applyStyle(Paint paint, Paint.Style style, String prefix) {
        paint.setStyle(style);
        return new StringBuilder(prefix);
    }

    /** Sets the text size to size * num / den. */
    public static void scaleTextSize(float size, float num, float den, Paint paint) {
        paint.setTextSize(size * num / den);
    }

    /** Draws a line to (x, y + unit * factor). */
    public static void lineToOffset(float unit, float factor, float y, Path path, float x) {
        path.lineTo(x, y + unit * factor);
    }

    public static float scaledSum(float a, float b, float c, float d) {
        return a * b / c + d;
    }

    public static String concat(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
