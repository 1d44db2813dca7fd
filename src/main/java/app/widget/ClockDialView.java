/*
 * Draws a dial centered on (centerX, centerY), sized by radius and gap and stroked relative to
 * strokeWidth, using only the fields the caller fills in. One pass of onDraw paints, from the
 * center outward: filled discs, three open arcs near a quarter of radius, three 60° segments, a
 * full ring, six tick lines, seven 30° arcs just outside radius, and fourteen mark lines. It
 * finishes with a dashed circle and a dotted circle. Every tick and mark endpoint is read from a
 * field, never computed here. paint, arcBounds and both path effects must exist before the first
 * draw.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.Styleable;

/**
 * Draws a dial of concentric rings, partial arcs, tick lines and a dashed and a dotted circle, all
 * in the color held by colorHex.
 */
public final class ClockDialView extends RelativeLayout implements Styleable {

    public Paint paint;
    /**
     * Scratch rectangle, reset before each arc so that the arc's circle has radius arcRadius about
     * the center.
     */
    public RectF arcBounds;
    /**
     * Set on the paint only for the dashed circle drawn second to last in onDraw.
     */
    public DashPathEffect dashEffect;
    /**
     * Set on the paint only for the final dotted circle; the paint reset at the start of the next
     * draw clears it again.
     */
    public DashPathEffect dotEffect;

    public String colorHex;
    public boolean attached;

    public int strokeWidth;
    public float baseSize;
    public int centerX;

    public int centerY;
    public int radius;
    public int gap;
    public static final int DEFAULT_GAP = 0;
    /**
     * Scratch value overwritten for each arc ring; after a draw it holds radius + gap/2. All of
     * its terms use int division, so radius 122 gives radius/4 = 30.
     */
    public int arcRadius;
    public double angle;

    /**
     * Start and end points of the six tick lines, narrowed to float when drawn. Nothing in this
     * class assigns them.
     */
    public double tick1StartX;
    public double tick1StartY;
    public double tick1EndX;
    public double tick1EndY;
    public double tick2StartX;
    public double tick2StartY;
    public double tick2EndX;
    public double tick2EndY;
    public double tick3StartX;
    public double tick3StartY;
    public double tick3EndX;
    public double tick3EndY;
    public double tick4StartX;
    public double tick4StartY;
    public double tick4EndX;
    public double tick4EndY;
    public double tick5StartX;
    public double tick5StartY;
    public double tick5EndX;
    public double tick5EndY;
    public double tick6StartX;
    public double tick6StartY;
    public double tick6EndX;
    public double tick6EndY;

    /**
     * Start and end points of the fourteen mark lines, drawn with the stroke width of
     * strokeWidth/2.
     */
    public double mark1StartX;
    public double mark1StartY;
    public double mark1EndX;
    public double mark1EndY;
    public double mark2StartX;
    public double mark2StartY;
    public double mark2EndX;
    public double mark2EndY;
    public double mark3StartX;
    public double mark3StartY;
    public double mark3EndX;
    public double mark3EndY;
    public double mark4StartX;
    public double mark4StartY;
    public double mark4EndX;
    public double mark4EndY;
    public double mark5StartX;
    public double mark5StartY;
    public double mark5EndX;
    public double mark5EndY;
    public double mark6StartX;
    public double mark6StartY;
    public double mark6EndX;
    public double mark6EndY;
    public double mark7StartX;
    public double mark7StartY;
    public double mark7EndX;
    public double mark7EndY;
    public double mark8StartX;
    public double mark8StartY;
    public double mark8EndX;
    public double mark8EndY;
    public double mark9StartX;
    public double mark9StartY;
    public double mark9EndX;
    public double mark9EndY;
    public double mark10StartX;
    public double mark10StartY;
    public double mark10EndX;
    public double mark10EndY;
    public double mark11StartX;
    public double mark11StartY;
    public double mark11EndX;
    public double mark11EndY;
    public double mark12StartX;
    public double mark12StartY;
    public double mark12EndX;
    public double mark12EndY;
    public double mark13StartX;
    public double mark13StartY;
    public double mark13EndX;
    public double mark13EndY;
    public double mark14StartX;
    public double mark14StartY;
    public double mark14EndX;
    public double mark14EndY;

    public double ringInset;

    public ClockDialView(final Context context) {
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

        // Without this reset, the dot path effect left from the previous frame's last circle would
        // also apply to every shape drawn before the dashed circle.
        paint.reset();
        paint.setAntiAlias(true);

        // colorHex must be six or eight hex digits, or Color.parseColor throws.
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth / 10f);
        // Both discs are filled in one color, so the larger covers the smaller. With radius 120
        // and gap 4 their radii are 20 − 8 = 12 and 20 − 6 = 14.
        canvas.drawCircle(centerX, centerY, radius / 6f - gap * 2, paint);
        canvas.drawCircle(centerX, centerY, radius / 6f - gap * 1 - gap / 2f, paint);

        paint.setStrokeWidth(strokeWidth / 10f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStrokeWidth(strokeWidth / 3f);
        arcRadius = radius / 4 - gap * 2;
        arcBounds.set(
                centerX - arcRadius,
                centerY - arcRadius,
                centerX + arcRadius,
                centerY + arcRadius
        );
        // Angles are in degrees, measured clockwise from the positive x axis. This arc runs from
        // 160° around through 0° to 80°, leaving open the span from 80° to 160°. Passing false
        // draws an open arc with no spokes to the center.
        canvas.drawArc(arcBounds, 160, 280, false, paint);

        arcRadius = radius / 4 - gap * 1;
        arcBounds.set(
                centerX - arcRadius,
                centerY - arcRadius,
                centerX + arcRadius,
                centerY + arcRadius
        );
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStrokeWidth(strokeWidth / 5f);
        // Sweeps from 50° to 310°, leaving open the 100° span around 0°, on a ring gap wider than
        // the previous arc.
        canvas.drawArc(arcBounds, 50, 260, false, paint);
        arcRadius = radius / 4 - gap / 2;
        arcBounds.set(
                centerX - arcRadius,
                centerY - arcRadius,
                centerX + arcRadius,
                centerY + arcRadius
        );

        paint.setStrokeWidth(strokeWidth / 10f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + colorHex));
        // Only the last setStrokeWidth before a draw counts. This arc and all later shapes up to
        // the dashed circle use strokeWidth/2.
        paint.setStrokeWidth(strokeWidth / 2f);
        canvas.drawArc(arcBounds, 40, 270, false, paint);

        arcRadius = radius - gap * 4;
        arcBounds.set(
                centerX - arcRadius,
                centerY - arcRadius,
                centerX + arcRadius,
                centerY + arcRadius
        );
        // The three segment starts are 120° apart and each segment spans 60°, so segments and gaps
        // alternate evenly around a ring at radius − 4·gap.
        canvas.drawArc(arcBounds, 100, 60, false, paint);
        canvas.drawArc(arcBounds, 220, 60, false, paint);
        canvas.drawArc(arcBounds, 340, 60, false, paint);

        int outerRadius = radius - gap * 2;
        arcBounds.set(
                centerX - outerRadius,
                centerY - outerRadius,
                centerX + outerRadius,
                centerY + outerRadius
        );
        // A 360° sweep closes the ring at radius − 2·gap.
        canvas.drawArc(arcBounds, 0, 360, false, paint);

        canvas.drawLine((float) tick1StartX, (float) tick1StartY, (float) tick1EndX, (float) tick1EndY, paint);
        canvas.drawLine((float) tick2StartX, (float) tick2StartY, (float) tick2EndX, (float) tick2EndY, paint);
        canvas.drawLine((float) tick3StartX, (float) tick3StartY, (float) tick3EndX, (float) tick3EndY, paint);
        canvas.drawLine((float) tick4StartX, (float) tick4StartY, (float) tick4EndX, (float) tick4EndY, paint);
        canvas.drawLine((float) tick5StartX, (float) tick5StartY, (float) tick5EndX, (float) tick5EndY, paint);
        canvas.drawLine((float) tick6StartX, (float) tick6StartY, (float) tick6EndX, (float) tick6EndY, paint);

        arcRadius = radius + gap / 2;
        arcBounds.set(
                centerX - arcRadius,
                centerY - arcRadius,
                centerX + arcRadius,
                centerY + arcRadius
        );
        // The first start is at 40°, then starts follow every 50° from 95° to 345°. The last arc
        // wraps past 0° to end at 15°. gap/2 truncates, so gap 5 gives radius + 2.
        canvas.drawArc(arcBounds, 40, 30, false, paint);
        canvas.drawArc(arcBounds, 95, 30, false, paint);
        canvas.drawArc(arcBounds, 145, 30, false, paint);
        canvas.drawArc(arcBounds, 195, 30, false, paint);
        canvas.drawArc(arcBounds, 245, 30, false, paint);
        canvas.drawArc(arcBounds, 295, 30, false, paint);
        canvas.drawArc(arcBounds, 345, 30, false, paint);

        canvas.drawLine((float) mark1StartX, (float) mark1StartY, (float) mark1EndX, (float) mark1EndY, paint);
        canvas.drawLine((float) mark2StartX, (float) mark2StartY, (float) mark2EndX, (float) mark2EndY, paint);
        canvas.drawLine((float) mark3StartX, (float) mark3StartY, (float) mark3EndX, (float) mark3EndY, paint);
        canvas.drawLine((float) mark4StartX, (float) mark4StartY, (float) mark4EndX, (float) mark4EndY, paint);
        canvas.drawLine((float) mark5StartX, (float) mark5StartY, (float) mark5EndX, (float) mark5EndY, paint);
        canvas.drawLine((float) mark6StartX, (float) mark6StartY, (float) mark6EndX, (float) mark6EndY, paint);
        canvas.drawLine((float) mark7StartX, (float) mark7StartY, (float) mark7EndX, (float) mark7EndY, paint);
        canvas.drawLine((float) mark8StartX, (float) mark8StartY, (float) mark8EndX, (float) mark8EndY, paint);
        canvas.drawLine((float) mark9StartX, (float) mark9StartY, (float) mark9EndX, (float) mark9EndY, paint);
        canvas.drawLine((float) mark10StartX, (float) mark10StartY, (float) mark10EndX, (float) mark10EndY, paint);
        canvas.drawLine((float) mark11StartX, (float) mark11StartY, (float) mark11EndX, (float) mark11EndY, paint);
        canvas.drawLine((float) mark12StartX, (float) mark12StartY, (float) mark12EndX, (float) mark12EndY, paint);
        canvas.drawLine((float) mark13StartX, (float) mark13StartY, (float) mark13EndX, (float) mark13EndY, paint);
        canvas.drawLine((float) mark14StartX, (float) mark14StartY, (float) mark14EndX, (float) mark14EndY, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setPathEffect(dashEffect);
        paint.setStrokeWidth(strokeWidth);
        // The float division keeps fractions, so radius 122 gives 30.5 here, while the int arcs
        // above use 30.
        canvas.drawCircle(centerX, centerY, radius / 4f, paint);

        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(dotEffect);
        paint.setStrokeWidth(strokeWidth * 2);
        // With radius 120 and gap 6 the dotted circle sits at 120 − 6 − 2 = 112, drawn twice as
        // thick as the dashed one.
        canvas.drawCircle(centerX, centerY, radius - gap * 1 - gap / 3f, paint);
    }

    @Override
    public final void setColorHex(String colorHex) {
        this.colorHex = colorHex;
        // While detached the color is only stored and is used by the next draw.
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
