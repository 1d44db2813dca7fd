/*
 * Home-screen widget that draws the battery percentage and a charging or idle status as text bent
 * along two arcs. updateStatus reads the capacity through Launcher.instance and chooses
 * chargingText or idleText. onDraw only paints the strings that are already stored, so
 * updateStatus must run before the first draw. path, textPaint, unit, radius and scale are not set
 * by the constructor and must be assigned before drawing. Attaching posts a WidgetUpdater 350 ms
 * later, and attached records whether the view is currently in a window.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lw.futuristiclauncher.Launcher;

import geometry.ArcPathUtils;
import home.HomeWidget;
import geometry.GeometryUtil;
import util.IconHelper;

public final class BatteryView extends RelativeLayout implements HomeWidget {
    /**
     * Size unit for the percentage text: the text is 15 units tall and its stroke is half a unit.
     */
    public float unit;
    public float radius;
    public float scale;
    public Path path;
    public TextPaint textPaint;
    public String chargingText;
    public String statusText;
    public String percentText;
    public String idleText;
    public Context context;
    public float touchX;
    public Typeface typeface;
    public boolean attached = false;

    public BatteryView(Context context) {
        super(context);
    }

    public final void updateStatus() {
        StringBuilder sb = new StringBuilder();
        Context launcher = Launcher.instance;
        // 50 is shown when Launcher.instance is null or the BatteryManager query throws.
        float level = 50.0F;
        if (launcher != null) {
            try {
                level = ((BatteryManager) launcher.getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            } catch (Exception e) {
                // keep the default level
            }
        }
        // The capacity is truncated to an int before "%" is appended, so 87 becomes "87%".
        percentText = GeometryUtil.concat(sb, (int) level, "%");
        if (IconHelper.isCharging()) {
            statusText = chargingText;
        } else {
            statusText = idleText;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // new Handler() binds to the current thread's looper, which is the UI thread because
        // attach callbacks run there.
        new Handler().postDelayed(new WidgetUpdater(this, 15), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // All paint settings are re-applied on each draw, because scaleTextSize below changes the
        // text size for the status line and it must not carry over to the next frame.
        textPaint.setStrokeWidth(unit / 2);
        textPaint.setTextSize(15 * unit);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(this.typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // The path is reset before each arc so that the two strings do not share geometry; the
        // first arc uses 2, 5 and the second uses 3, 4.
        path.reset();
        ArcPathUtils.moveToArcStart(radius, 2, 5, path, 0);
        ArcPathUtils.arcToEnd(radius, 2, 5, path, scale);
        canvas.drawTextOnPath(percentText, path, 0, 0, textPaint);

        GeometryUtil.scaleTextSize(scale, 16.0F, 100.0F, textPaint);

        path.reset();
        ArcPathUtils.moveToArcStart(radius, 3, 4, path, 0);
        ArcPathUtils.arcToEnd(radius, 3, 4, path, scale);
        canvas.drawTextOnPath(statusText, path, 0, 0, textPaint);
    }
}
