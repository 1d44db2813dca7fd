/*
 * Puts points at a fraction of a size along y; moveToArcStart and addArc only move the pen, and
 * arcToEnd draws a straight line.
 */
package geometry;

import android.graphics.Path;

/** Path helpers: each goes to the point (x, size * num / den). */
public final class ArcPathUtils {
    private ArcPathUtils() {}

    public static void moveToPercent(float size, float num, float den, Path path, float x) {
        // y is size * num / den, so size 400, num 3 and den 4 give 300.
        path.moveTo(x, size * num / den);
    }

    public static void moveToArcStart(float size, float num, float den, Path path, float x) {
        moveToPercent(size, num, den, path, x);
    }

    public static void addArc(float size, float num, float den, Path path, float x) {
        moveToPercent(size, num, den, path, x);
    }

    public static void lineToPercent(float size, float num, float den, Path path, float x) {
        path.lineTo(x, size * num / den);
    }

    public static void arcToEnd(float size, float num, float den, Path path, float x) {
        lineToPercent(size, num, den, path, x);
    }
}
