/*
 * Static ring decoration sized once from the given width and height and drawn in colorHex: a
 * filled disc, a thin ring around it, and a thicker half-arc between the two. setColorHex triggers
 * a redraw only while the view is attached; setTypeface and update do nothing.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import drawing.LayoutUtils;
import style.Styleable;

public final class RingView extends RelativeLayout implements Styleable {
    public final RectF arcBounds;
    public final float radius;
    public final float stroke;
    public float strokeWidth;
    public final float centerY;
    public final float centerX;
    public final Paint paint;
    public boolean attached = false;
    public String colorHex;

    public RingView(int width, int height, Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;

        // Stroke is 1/40 of the width: a width of 400 gives 10.
        stroke = (float) width / 40;
        strokeWidth = stroke;
        // Only a negative width triggers this fallback; a width of 0 leaves the stroke at 0.
        if (strokeWidth < 0) {
            strokeWidth = 2;
        }
        centerX = (float) width / 2;
        centerY = (float) height / 2;
        // The radius comes from the shorter side so that the ring fits. For 400×600 it is 200 − 10
        // = 190.
        if (width < height) {
            radius = centerX - stroke;
        } else {
            radius = centerY - stroke;
        }
        arcBounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void setTypeface(Typeface typeface) {}

    @Override
    public final void update() {}

    @Override
    public final void setColorHex(String colorHex) {
        this.colorHex = colorHex;
        if (attached) {
            invalidate();
        }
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
        LayoutUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        // With radius 190 and stroke 10, the filled disc has a radius of 95 + 30 = 125.
        canvas.drawCircle(centerX, centerY, radius / 2 + stroke * 3, paint);
        paint.setStyle(Paint.Style.STROKE);
        // The ring sits at 190 − 20 = 170 and is two thirds of strokeWidth thick.
        paint.setStrokeWidth(strokeWidth - strokeWidth / 3);
        canvas.drawCircle(centerX, centerY, radius - stroke * 2, paint);
        paint.setStrokeWidth(2 * strokeWidth);
        float arcRadius = radius - stroke * 5;
        arcBounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        // The arc sits at 190 − 50 = 140, twice strokeWidth thick. Angles run clockwise from 3
        // o'clock, so a sweep from 0 to 180 is the lower half.
        canvas.drawArc(arcBounds, 0, 180, false, paint);
    }
}
