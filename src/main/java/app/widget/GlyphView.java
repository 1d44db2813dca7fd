/*
 * Stroked outline decoration drawn in colorHex. It draws a six-point outline along the baseline
 * and bottom edge, then four short strokes placed mirror-wise about the centre, then two filled
 * dots at the inner ends of the baseline. All geometry comes from public float fields that the
 * owner assigns; nothing is computed here. setTypeface and update do nothing.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import drawing.LayoutUtils;
import style.Styleable;

public final class GlyphView extends RelativeLayout implements Styleable {
    public float barInset;
    public float leftInset;
    public float thickness;
    public float width;
    public float margin;
    public float dotRadius;
    public float height;
    public float lowerY;
    public float innerSpan;
    public Paint paint;
    public float baseline;
    public float topY;
    public Path path;
    public boolean attached;
    public String colorHex;

    public GlyphView(Context context) {
        super(context);
    }

    @Override
    public final void setTypeface(Typeface typeface) {}

    @Override
    public final void update() {}

    @Override
    public final void setColorHex(String colorHex) {
        this.colorHex = colorHex;
        // Redraws only while attached; a colour set before attaching is picked up by the first
        // draw.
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
        // The colour is re-applied on every draw, so a setColorHex change appears on the next
        // frame without other state.
        LayoutUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thickness / 8);
        // The outline runs from the inner left end of the baseline, out to 4·margin, down to the
        // bottom-left corner, across to the bottom-right corner, and mirrors back up to the inner
        // right end.
        path.moveTo(leftInset + margin, baseline);
        path.lineTo(4 * margin, baseline);
        path.lineTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width - 4 * margin, baseline);
        path.lineTo(width - (leftInset + margin), baseline);
        canvas.drawPath(path, paint);
        // Reset so that the outline is not stroked again with the four strokes that follow.
        path.reset();

        // Each right-hand stroke mirrors a left-hand one, with its x coordinates taken as width
        // minus the left x.
        path.moveTo(innerSpan - 3 * margin, topY);
        path.lineTo(width / 6, topY);

        path.moveTo(4 * margin, lowerY);
        path.lineTo(margin, height - barInset);

        path.moveTo(width - (innerSpan - 3 * margin), topY);
        path.lineTo(width - width / 6, topY);

        path.moveTo(width - 4 * margin, lowerY);
        path.lineTo(width - margin, height - barInset);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        // Each dot is centred on the baseline, one dotRadius inside the outline's inner end, so
        // its edge touches that end.
        canvas.drawCircle(leftInset + margin + dotRadius, baseline, dotRadius, paint);
        canvas.drawCircle(width - (leftInset + margin + dotRadius), baseline, dotRadius, paint);
    }
}
