/*
 * Reads the text from the settings on every draw, so a changed name shows on the next redraw.
 */
package controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.lw.futuristiclauncher.Launcher;
import com.lw.futuristiclauncher.R;

import util.Settings;

/** Draws the name stored under pref_key__app_name, centred, in the given colour. */
public final class LabelView extends View {
    public final int width;
    public final int height;
    public final String colorHex;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelView(Context context, int width, int height, String colorHex) {
        super(context);
        this.width = width;
        this.height = height;
        this.colorHex = colorHex;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setTextAlign(Paint.Align.CENTER);
        // The text size is a quarter of the given height, for example 50 px for a height of 200.
        paint.setTextSize(height / 4f);
        paint.setTypeface(Launcher.instance.getThemeTypeface());
        String name = Settings.preferences.getString(R.string.pref_key__app_name, "");
        // Ascent is negative, so subtracting half of ascent plus descent centres the glyphs:
        // height 200, ascent -40 and descent 10 give a baseline at 100 + 15 = 115.
        canvas.drawText(name, width / 2f, height / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
    }
}
