/*
 * Draws a badge in the color held by colorHex: one closed polygon, filled translucent and then
 * stroked opaque, plus two slanted lines near its top corners. onDraw reads the paint, the path
 * and all geometry from public fields but never creates them, so they must be set before the first
 * draw. setColorHex stores a new color and redraws only while the view is attached.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.Styleable;

public final class ArrowBadgeView extends RelativeLayout implements Styleable {

    public Paint paint;
    public Path path;

    public String colorHex;
    public boolean attached;

    public float width;
    public float height;

    public float strokeBase;
    public float insetX;
    public float insetX2;
    public float topY;
    public float midY;
    public float arrowSize;
    public float wingOffset;

    public ArrowBadgeView(final Context context) {
        super(context);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The 4D prefix supplies the alpha byte, so colorHex must be exactly six hex digits. With
        // eight digits the string is too long and parseColor throws. Alpha 0x4D is 77 of 255,
        // about 30 %.
        paint.setColor(Color.parseColor("#4D" + colorHex));
        paint.setStyle(Paint.Style.FILL);
        // This width applies to both stroked passes below; the fill pass ignores it.
        paint.setStrokeWidth(strokeBase / 5);

        // With width 100, height 40, insetX 10, insetX2 30 and arrowSize 5, the top edge runs from
        // x 10 to 90 at topY and the sides slope out to the bottom corners. The bottom edge then
        // rises to y 35 between x 25 and 70, which forms a raised notch.
        path.reset();
        path.moveTo(insetX, topY);
        path.lineTo(width - insetX, topY);
        path.lineTo(width, height);
        path.lineTo(width - insetX2, height);
        path.lineTo(width - insetX2 - arrowSize, height - arrowSize);
        path.lineTo(insetX2, height - arrowSize);
        path.lineTo(insetX2 - arrowSize, height);
        path.lineTo(0, height);
        path.close();

        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + colorHex));

        canvas.drawPath(path, paint);

        // The path is not reset, so the last draw strokes the outline again along with two
        // mirrored lines, ending at x width − 1.5·arrowSize and x 1.5·arrowSize.
        path.moveTo(width - insetX, midY - arrowSize);
        path.lineTo(width - (arrowSize + arrowSize / 2), height - wingOffset);

        path.moveTo(insetX, midY - arrowSize);
        path.lineTo(arrowSize + arrowSize / 2, height - wingOffset);

        canvas.drawPath(path, paint);
    }

    @Override
    public final void setColorHex(String colorHex) {
        this.colorHex = colorHex;
        // A detached view is not invalidated; it uses the stored color on its next draw.
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void refresh() {
    }

}
