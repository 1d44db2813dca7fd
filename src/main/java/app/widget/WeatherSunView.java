/*
 * Draws a symmetric frame in the color held by colorHex: a bracket on each side with short lines
 * ending in small circles, four corner knobs, two opposite arcs about (centerX, centerY), and four
 * slanted arms. Each right-side x is width minus the matching left-side x, so the drawing mirrors
 * about width/2. The knobs also mirror top to bottom through height − y. All geometry, the paint,
 * the path and arcBounds come from public fields that onDraw reads but never creates. setColorHex
 * stores a new color and redraws only while the view is attached.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.Styleable;
import geometry.GeometryUtil;

public final class WeatherSunView extends RelativeLayout implements Styleable {

    public Paint paint;
    public Path path;
    public RectF arcBounds;

    public String colorHex;
    public boolean attached;

    public float size;
    public float diameter;

    public float width;
    public float height;

    public float unit;
    public float centerX;
    public float topY;
    public float bottomY;
    public float sideX;
    public float wingY;
    public float tipOffset;
    public float tipOffsetSide;

    public float midY;
    public float innerInset;
    public float lineLength;
    public float dotRadius;

    public float centerY;
    /**
     * Radius of the four corner knobs; it also lengthens every arm.
     */
    public float knobRadius;
    public float knobOffset;
    public float armEndX;
    public float armEndY;
    public float armStartX;
    /**
     * Scratch arm endpoints, overwritten for the second pair of arms.
     */
    public float armStartY;

    public double alpha;

    public WeatherSunView(final Context context) {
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

        // colorHex must be six or eight hex digits (RRGGBB or AARRGGBB). Anything else makes
        // Color.parseColor throw, and the frame is not drawn.
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 7);

        // Every bracket and side line is added to one path, and each moveTo starts a separate
        // subpath, so one drawPath call strokes them all without joining them.
        path.reset();
        path.moveTo(unit * 2, unit);
        path.lineTo(sideX, topY);
        path.lineTo(sideX, bottomY + tipOffset);
        path.lineTo(sideX - unit, bottomY + tipOffsetSide);
        GeometryUtil.lineToOffset(unit, 2.0F, wingY, path, sideX - unit);
        path.lineTo(sideX, wingY + tipOffset);
        path.lineTo(sideX, height - topY);
        path.lineTo(unit * 2, height - unit);

        // The upper side line sits at midY − dotRadius and the lower one at height − (midY −
        // innerInset), so the two lines are not mirrored top to bottom.
        path.moveTo(0f, midY - dotRadius);
        path.lineTo(lineLength, midY - dotRadius);
        path.moveTo(0f, height - (midY - innerInset));
        path.lineTo(lineLength, height - (midY - innerInset));

        path.moveTo(width - unit * 2, unit);
        path.lineTo(width - sideX, topY);
        path.lineTo(width - sideX, bottomY + tipOffset);
        path.lineTo(width - sideX + unit, bottomY + tipOffsetSide);
        GeometryUtil.lineToOffset(unit, 2.0F, wingY, path, width - sideX + unit);
        path.lineTo(width - sideX, wingY + tipOffset);
        path.lineTo(width - sideX, height - topY);
        path.lineTo(width - unit * 2, height - unit);

        path.moveTo(width, midY - dotRadius);
        path.lineTo(width - lineLength, midY - dotRadius);
        path.moveTo(width, height - (midY - innerInset));
        path.lineTo(width - lineLength, height - (midY - innerInset));

        canvas.drawPath(path, paint);

        // Each circle's center is dotRadius past the line end, so its edge touches the line at x
        // lineLength.
        canvas.drawCircle(lineLength + dotRadius, midY - dotRadius, dotRadius, paint);
        canvas.drawCircle(lineLength + dotRadius, height - (midY - innerInset), dotRadius, paint);
        canvas.drawCircle(width - (lineLength + dotRadius), midY - dotRadius, dotRadius, paint);
        canvas.drawCircle(width - (lineLength + dotRadius), height - (midY - innerInset), dotRadius, paint);

        // The knobs sit next to the bracket end points at (2·unit, unit) and their mirror images.
        canvas.drawCircle(unit * 2 - dotRadius, unit - knobOffset, knobRadius, paint);
        canvas.drawCircle(width - (unit * 2 - dotRadius), unit - knobOffset, knobRadius, paint);
        canvas.drawCircle(unit * 2 - dotRadius, height - (unit - knobOffset), knobRadius, paint);
        canvas.drawCircle(width - (unit * 2 - dotRadius), height - (unit - knobOffset), knobRadius, paint);

        arcBounds.set(
                centerX - (diameter / 2 + diameter / 15),
                centerY - (diameter / 2 + diameter / 15),
                centerX + (diameter / 2 + diameter / 15),
                centerY + (diameter / 2 + diameter / 15)
        );
        // Two 80° arcs on opposite sides: one spans 320° through 0° to 40°, the other 140° to
        // 220°.
        canvas.drawArc(arcBounds, 320, 80, false, paint);
        canvas.drawArc(arcBounds, 140, 80, false, paint);

        // 220 degrees in radians
        alpha = 3.839724354387525;
        armEndX = (float) GeometryUtil.pointY(alpha,
                diameter / 2 + diameter / 4 + unit, centerX);
        armEndY = (float) GeometryUtil.y(alpha, diameter / 3 + unit + knobRadius, centerY - centerY / 8);

        alpha = 3.839724354387525;
        armStartX = (float) GeometryUtil.pointY(alpha,
                diameter / 2 + diameter / 6 + innerInset, centerX);
        armStartY = (float) GeometryUtil.y(alpha,
                diameter / 3 + unit + knobRadius - unit / 8,
                centerY - centerY / 22
        );

        canvas.drawLine(armStartX, armStartY, armEndX, armEndY, paint);
        // Only x is mirrored, so the right arm keeps the same heights as the left.
        canvas.drawLine(width - armStartX, armStartY, width - armEndX, armEndY, paint);

        // 140 degrees in radians
        alpha = 2.443460952792061;
        armEndX = (float) GeometryUtil.pointY(alpha,
                diameter / 2 + diameter / 4 + unit, centerX);
        // The y here is computed inline as centerY + centerY/8 − cos(alpha)·length. cos 140° is
        // about −0.766, so with centerY 80 and length 29 the end lands at 80 + 10 + 22.2 = 112.2,
        // below the center.
        armEndY = (float) (centerY + centerY / 8 - Math.cos(alpha) * (diameter / 3 + unit + knobRadius));

        alpha = 2.443460952792061;
        armStartX = (float) GeometryUtil.pointY(alpha,
                diameter / 2 + diameter / 6 + innerInset, centerX);
        armStartY = (float) (centerY + centerY / 22
                - Math.cos(alpha) * (diameter / 3 + unit + knobRadius - unit / 8));

        canvas.drawLine(armStartX, armStartY, armEndX, armEndY, paint);
        canvas.drawLine(width - armStartX, armStartY, width - armEndX, armEndY, paint);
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
