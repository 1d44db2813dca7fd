/*
 * Draws one circle sized from the width and height given at construction, not from the view's
 * measured size.
 */
package buttons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.RelativeLayout;

/** Draws a circle in the given colour behind its child: mode 1 a ring, 0 a filled disc. */
public final class CircleImageView extends RelativeLayout {
    public final int width;
    public final int height;
    public final int mode;
    public final String colorHex;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(int width, int height, int mode, Context context, String colorHex) {
        super(context);
        this.width = width;
        this.height = height;
        this.mode = mode;
        this.colorHex = colorHex;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a twentieth of the width: with width 200 and height 100 it is 10, so the
        // circle is centred at (100, 50) with radius 50 - 10 = 40, which keeps a ring's stroke
        // inside the bounds.
        float stroke = width / 20f;
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStyle(mode == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(stroke);
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f - stroke, paint);
    }
}
