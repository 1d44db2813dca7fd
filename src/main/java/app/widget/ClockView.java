/*
 * Draws a filled trapezoid banner with the current time in white on top of it, plus an AM/PM
 * marker when the device uses 12-hour time. updateTime reads the clock and the system 12/24-hour
 * setting into the hour, minute, amPm and timeX fields. onDraw only renders what those fields
 * hold, so updateTime must run before any draw that should show fresh time.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import java.util.Calendar;

import clock.Tickable;
import drawing.LayoutUtils;
import geometry.GeometryUtil;

public final class ClockView extends RelativeLayout implements Tickable {
	public float width;
	public float height;
	public float timeX;
	public float x24Hour;
	public float x12Hour;
	public String hour;
	public String minute;
	public String amPm;
	public String color;
	public Path path;
	public float padding;
	public CornerPathEffect pathEffect;
	public TextPaint textPaint;
	public Paint shapePaint;
	public float touchX;
	public float strokeWidth;
	public Typeface typeface;
	public Context context;
	public Calendar calendar;
	public boolean attached;

	public static final int DEFAULT_FORMAT;

	public ClockView(Context context) {
		super(context);
	}

	/**
	 * Chooses the format and the x anchor together: 24-hour mode uses "HH", an empty amPm and
	 * x24Hour, while 12-hour mode uses "hh", the marker from "aa" and x12Hour. At 13:05, 24-hour
	 * mode gives hour "13", and 12-hour mode gives "01" plus the PM marker.
	 */
	public void updateTime() {
		boolean is24Hour = DateFormat.is24HourFormat(context);
		String format;
		calendar.setTimeInMillis(System.currentTimeMillis());
		if(is24Hour) {
			format = "HH";
			amPm = "";
			timeX = x24Hour;
		} else {
			format = "hh";
			amPm = (String) DateFormat.format("aa", calendar);
			timeX = x12Hour;
		}
		hour = (String) DateFormat.format(format, calendar);
		minute = (String) DateFormat.format("mm", calendar);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		new Handler().postDelayed(new WidgetUpdater(this, 18), 350L);
	}

	@Override
	public void onDetachedFromWindow() {
		attached = false;
		super.onDetachedFromWindow();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		shapePaint.reset();
		shapePaint.setAntiAlias(true);
		LayoutUtils.applyColor(new StringBuilder("#"), color, shapePaint);
		shapePaint.setStyle(Paint.Style.FILL);
		shapePaint.setDither(true);
		shapePaint.setStrokeCap(Paint.Cap.SQUARE);
		shapePaint.setStrokeJoin(Paint.Join.MITER);
		shapePaint.setPathEffect(pathEffect);
		shapePaint.setAntiAlias(true);
		shapePaint.setStrokeWidth(strokeWidth / 8f);
		path.reset();
		// Filling closes the path back to the origin, which gives a trapezoid that narrows
		// downward, with corners rounded by pathEffect. For width 800 and height 100 the corners
		// are (0,0), (100,100), (700,100) and (800,0).
		path.moveTo(0, 0);
		path.lineTo(width / 8, height);
		path.lineTo(width - (width / 8), height);
		path.lineTo(width, 0);
		canvas.drawPath(path, shapePaint);
		textPaint.setTextAlign(Paint.Align.RIGHT);
		textPaint.setColor(Color.parseColor("#" + color));
		textPaint.setStyle(Paint.Style.FILL);
		GeometryUtil.scaleTextSize(height, 70f, 100f, textPaint);
		textPaint.setColor(Color.WHITE);
		textPaint.setTypeface(typeface);
		textPaint.setTextAlign(Paint.Align.LEFT);
		// Uses hour and minute as last set by updateTime. Before its first call both are null, and
		// the concatenation shows them as the text "null".
		canvas.drawText(hour + ":" + minute, timeX - padding, height * 80f / 100f, textPaint);
		textPaint.setColor(Color.WHITE);
		GeometryUtil.scaleTextSize(height, 50f, 100f, textPaint);
		// Drawn in smaller text with its baseline at 70% of the height. In 24-hour mode amPm is
		// empty, so nothing appears here.
		canvas.drawText(amPm, (3 * width / 4f) - padding * 5f, height * 70f / 100f, textPaint);
	}

	static {
		DEFAULT_FORMAT = 0;
	}
}
