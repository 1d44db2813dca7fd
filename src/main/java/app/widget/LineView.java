/*
 * Draws a thin stroked line figure and two filled dots from public size fields that this class
 * never assigns. Each draw resets the shared path and rebuilds it from the current fields and
 * colour, so changing a field and invalidating the view is enough to redraw it.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import drawing.LayoutUtils;

/**
 * Draws the bar under the clock: a line figure symmetric about centerX, in which every right-side
 * x is width minus its left-side x.
 */
public final class LineView extends RelativeLayout {
    public float width;
    public float height;
    public float unit;
    public float strokeWidth;
    public float twelfthWidth;
    public float quarterWidth;
    public float halfWidth;
    public float thirdWidth;
    public float halfUnit;
    public float thirdUnit;
    public float doubleUnit;
    public float quarterUnit;
    public float tripleUnit;
    public float centerX;
    public Paint paint;
    public Path path;
    public String color;
    public boolean attached;

    public LineView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The colour is six hex digits without '#', and the builder supplies the prefix; a
        // malformed value makes Color.parseColor throw.
        LayoutUtils.applyColor(new StringBuilder("#"), color, paint);
        paint.setStyle(Paint.Style.STROKE);
        // An eighth of strokeWidth: a strokeWidth of 16 draws a 2 px line.
        paint.setStrokeWidth(strokeWidth / 8);
        // The same Path is reused on every draw, so without this reset each draw would append
        // another copy of the figure.
        path.reset();
        // A rail from the edge, stepping down under the clock and meeting its mirror at centerX.
        path.moveTo(0, tripleUnit);
        path.lineTo(twelfthWidth, tripleUnit);
        path.lineTo(twelfthWidth + doubleUnit, unit);
        path.lineTo(thirdWidth, unit);
        path.lineTo(thirdWidth + doubleUnit, tripleUnit + halfUnit);
        path.lineTo(centerX, tripleUnit + halfUnit);
        path.lineTo(width - (thirdWidth + doubleUnit), tripleUnit + halfUnit);
        path.lineTo(width - thirdWidth, unit);
        path.lineTo(width - (twelfthWidth + doubleUnit), unit);
        path.lineTo(width - twelfthWidth, tripleUnit);
        path.lineTo(width, tripleUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        // Both dots sit on the lower level, tripleUnit + halfUnit; with width 1080, halfWidth 540
        // and quarterWidth 270, the left dot is at x 405 and its mirror at 675.
        canvas.drawCircle(halfWidth - quarterWidth / 2, tripleUnit + halfUnit, thirdUnit + quarterUnit, paint);
        canvas.drawCircle(width - (halfWidth - quarterWidth / 2), tripleUnit + halfUnit, thirdUnit + quarterUnit, paint);
    }
}
