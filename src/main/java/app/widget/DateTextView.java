/*
 * Shows the current date as two centered white lines. Day and weekday go on a straight line, and
 * month and year follow a path that starts with an arc from ArcPathUtils.addArc. updateDate fills
 * the four text fields, and onDraw only concatenates them. Before updateDate first runs the fields
 * are null, and string concatenation would draw the word "null". Attaching the view schedules that
 * first run.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lw.futuristiclauncher.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import style.TypefaceHolder;
import geometry.ArcPathUtils;
import util.IconHelper;
import util.Settings;

public final class DateTextView extends RelativeLayout implements TypefaceHolder {

    public static final int DEFAULT_GRAVITY = 0;

    public TextPaint textPaint;
    public Path textPath;

    public Typeface typeface;
    /**
     * Base size unit: text is 5·textUnit tall.
     */
    public float textUnit;

    public float lineSpacing;
    public float pathY;
    public float pathWidth;

    public String weekdayText;
    public String dayText;
    public String monthText;
    public String yearText;

    public boolean attached;

    public DateTextView(final Context context) {
        super(context);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        (new Handler()).postDelayed(
                this::updateDate,
                350L
        );
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        textPaint.setStrokeWidth(textUnit / 2f);
        textPaint.setTextSize(textUnit * 5);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        textPaint.setStyle(Paint.Style.FILL);

        // With CENTER alignment and zero offsets, drawTextOnPath centers each string on the
        // midpoint of its path; with pathWidth 300 the first line centers at x 150.
        textPaint.setTextAlign(Paint.Align.CENTER);

        textPath.reset();
        textPath.moveTo(0, pathY / 3f);
        textPath.lineTo(pathWidth, pathY / 3f);
        canvas.drawTextOnPath(
                dayText + "  " + weekdayText,
                textPath,
                0,
                0,
                textPaint
        );

        // The second path is whatever ArcPathUtils.addArc adds, extended by a line to (pathWidth,
        // 0.75·pathY), and the month and year text centers along its full length.
        textPath.reset();
        ArcPathUtils.addArc(pathY, 3.0f, 4.0f, textPath, 0.0f);
        textPath.lineTo(pathWidth, pathY * 3f / 4f);
        canvas.drawTextOnPath(
                monthText + "   " + yearText,
                textPath,
                0,
                0,
                textPaint
        );
    }

    public final void updateDate() {
        Date date = Calendar.getInstance().getTime();
        // Both branches format month names with Locale.ENGLISH. The language setting only decides
        // whether the title-cased name is cut to its first three characters, so a nine-letter
        // month name becomes three letters.
        if (Settings.preferences.getString(R.string.pref_key__language_code, "").equals("en")) {
            monthText = IconHelper.toTitleCase(new SimpleDateFormat(
                    "MMMM",
                    Locale.ENGLISH
            ).format(date.getTime()
            ));
            if (monthText.length() >= 3) {
                monthText = monthText.substring(0, 3);
            }
        } else {
            monthText = IconHelper.toTitleCase(new SimpleDateFormat(
                    "MMMM",
                    Locale.ENGLISH
            ).format(date.getTime()
            ));
        }

        date = Calendar.getInstance().getTime();
        // "dd" zero-pads, so the fifth day gives "05". The default locale decides the digits.
        dayText = new SimpleDateFormat("dd", Locale.getDefault()).format(date.getTime());

        date = Calendar.getInstance().getTime();
        // Weekday names follow the same rule as month names: English always, and three characters
        // only when the language code is "en".
        if (Settings.preferences.getString(R.string.pref_key__language_code, "").equals("en")) {
            weekdayText = IconHelper.toTitleCaseDay(new SimpleDateFormat(
                    "EEEE",
                    Locale.ENGLISH
            ).format(date.getTime()
            ));
            if (weekdayText.length() >= 3) {
                weekdayText = weekdayText.substring(0, 3);
            }
        } else {
            weekdayText = IconHelper.toTitleCaseDay(new SimpleDateFormat(
                    "EEEE",
                    Locale.ENGLISH
            ).format(date.getTime()
            ));
        }

        date = Calendar.getInstance().getTime();
        yearText = new SimpleDateFormat("yyyy", Locale.getDefault()).format(date.getTime());
    }

}
