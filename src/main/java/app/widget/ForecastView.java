/*
 * Draws a weather panel over a background drawable: four day labels, each with a temperature range
 * beneath it, plus the current temperature. onUpdate pulls values from the Settings object into
 * string fields through refreshTexts, then invalidates if attached. onDraw only lays those strings
 * out along short horizontal paths, so the text fields must be filled before drawing. Attaching
 * posts a WidgetUpdater for this view after 350 ms, and attached gates every invalidate.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lw.futuristiclauncher.R;

import geometry.ArcPathUtils;
import refresh.Refreshable;
import util.IconHelper;
import util.Settings;

public final class ForecastView extends RelativeLayout implements Refreshable {
	public Typeface typeface;
	public float size;
	public float width;
	public float margin;
	public float scale;
	public float lineSpacing;
	public Drawable background;
	public Path textPath;
	public Settings weatherData;
	public TextPaint textPaint;
	public String label1;
	public String label2;
	public String label3;
	public String label4;
	public String range1;
	public String range2;
	public String range3;
	public String range4;
	public String currentTemp;
	public String unit;
	public int temperature;
	public boolean attached;

	public static final int DEFAULT_OFFSET;

	public ForecastView(Context context) {
		super(context);
	}

	@Override
	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
		if(attached)  invalidate();
	}

	@Override
	public void updateLabels() {
		label1 = IconHelper.dayLabel(1);
		label2 = IconHelper.dayLabel(2);
		label3 = IconHelper.dayLabel(3);
		label4 = IconHelper.dayLabel(4);
		if(attached) invalidate();
	}

	@Override
	public void clearData() {

	}

	@Override
	public void onUpdate() {
		refreshTexts();
		if(attached)  invalidate();
	}

	public void refreshTexts() {
		// weatherData must be assigned before onUpdate runs; it is dereferenced without a check.
		// 7 is the fallback passed to getInt for the current temperature.
		temperature = weatherData.getInt(R.string.pref_key__temp_current, 7);
		unit = weatherData.getTempUnit();
		// Day labels are refreshed here as well as in updateLabels, so a call to onUpdate alone
		// keeps them current.
		label1 = IconHelper.dayLabel(1);
		label2 = IconHelper.dayLabel(2);
		label3 = IconHelper.dayLabel(3);
		label4 = IconHelper.dayLabel(4);
		int lowtemp1 = weatherData.getLowTemp1();
		int hightemp1 = weatherData.getHighTemp1();
		int lowtemp2 = weatherData.getLowTemp2();
		int hightemp2 = weatherData.getHighTemp2();
		int lowtemp3 = weatherData.getLowTemp3();
		int hightemp3 = weatherData.getHighTemp3();
		int lowtemp4 = weatherData.getLowTemp4();
		int hightemp4 = weatherData.getHighTemp4();
		// For unit "C" in any letter case, the stored values are printed as they are; for any
		// other unit each value goes through IconHelper.toFahrenheit first. Example with unit "C",
		// low 12 and high 25: range1 is "12-25", then character 176, then "C". A negative high
		// gives a doubled hyphen, as in "-5--1".
		if("C".equalsIgnoreCase(unit))
		{
			currentTemp = String.valueOf(temperature) + (char)176 + unit;
			range1 = String.valueOf(lowtemp1) + "-" + String.valueOf(hightemp1) + (char)176 + unit;
			range2 = String.valueOf(lowtemp2) + "-" + String.valueOf(hightemp2) + (char)176 + unit;
			range3 = String.valueOf(lowtemp3) + "-" + String.valueOf(hightemp3) + (char)176 + unit;
			range4 = String.valueOf(lowtemp4) + "-" + String.valueOf(hightemp4) + (char)176 + unit;
		}
		else
		{
			currentTemp = String.valueOf(IconHelper.toFahrenheit(temperature)) + (char)176 + unit;
			range1 = String.valueOf(IconHelper.toFahrenheit(lowtemp1)) + "-" + String.valueOf(IconHelper.toFahrenheit(hightemp1)) + (char)176 + unit;
			range2 = String.valueOf(IconHelper.toFahrenheit(lowtemp2)) + "-" + String.valueOf(IconHelper.toFahrenheit(hightemp2)) + (char)176 + unit;
			range3 = String.valueOf(IconHelper.toFahrenheit(lowtemp3)) + "-" + String.valueOf(IconHelper.toFahrenheit(hightemp3)) + (char)176 + unit;
			range4 = String.valueOf(IconHelper.toFahrenheit(lowtemp4)) + "-" + String.valueOf(IconHelper.toFahrenheit(hightemp4)) + (char)176 + unit;
		}

	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		new Handler().postDelayed(new WidgetUpdater(this, 17), 350L);
	}

	@Override
	public void onDetachedFromWindow() {
		attached = false;
		super.onDetachedFromWindow();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Drawn first so that all the text lands on top of it.
		background.draw(canvas);
		// Day labels use text size 7 × scale, which is 14 px at scale 2. CENTER alignment centres
		// each string along its path.
		textPaint.setStrokeWidth(4f * scale);
		textPaint.setTextSize(7f * scale);
		textPaint.setColor(Color.WHITE);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTypeface(typeface);
		textPath.reset();
		// Each row's path runs from x = DEFAULT_OFFSET (0) to half the width, at a height that
		// ArcPathUtils derives from size and the percentage 33, 46, 72 or 86. Here width * 50 /
		// 100 is the same half width as width / 2 in the rows below.
		ArcPathUtils.moveToPercent(size, 33, 100, textPath, DEFAULT_OFFSET);
		ArcPathUtils.lineToPercent(size, 33, 100, textPath, width * 50 / 100);
		// Offsets of 0 put the label's baseline on the path itself.
		canvas.drawTextOnPath(label1, textPath, DEFAULT_OFFSET, DEFAULT_OFFSET, textPaint);
		textPath.reset();
		ArcPathUtils.moveToPercent(size, 46, 100, textPath, DEFAULT_OFFSET);
		ArcPathUtils.lineToPercent(size, 46, 100, textPath, width / 2);
		canvas.drawTextOnPath(label2, textPath, DEFAULT_OFFSET, DEFAULT_OFFSET, textPaint);
		textPath.reset();
		ArcPathUtils.moveToPercent(size, 72, 100, textPath, DEFAULT_OFFSET);
		ArcPathUtils.lineToPercent(size, 72, 100, textPath, width / 2);
		canvas.drawTextOnPath(label3, textPath, DEFAULT_OFFSET, DEFAULT_OFFSET, textPaint);
		textPath.reset();
		ArcPathUtils.moveToPercent(size, 86, 100, textPath, DEFAULT_OFFSET);
		ArcPathUtils.lineToPercent(size, 86, 100, textPath, width / 2);
		canvas.drawTextOnPath(label4, textPath, DEFAULT_OFFSET, DEFAULT_OFFSET, textPaint);
		// Ranges reuse the four label paths at text size 5 × scale and are shifted down by 4% of
		// size (16 px for size 400), so each one sits under its day label.
		textPaint.setStrokeWidth(3f * scale); //widths
		textPaint.setTextSize(5f * scale);     //sizes
		textPath.reset();
		ArcPathUtils.moveToPercent(size, 33, 100, textPath, DEFAULT_OFFSET);
		ArcPathUtils.lineToPercent(size, 33, 100, textPath, width * 50 / 100);
		canvas.drawTextOnPath(range1, textPath, DEFAULT_OFFSET, size * 4 / 100, textPaint);
		textPath.reset();
		ArcPathUtils.moveToPercent(size, 46, 100, textPath, DEFAULT_OFFSET);
		ArcPathUtils.lineToPercent(size, 46, 100, textPath, width / 2);
		canvas.drawTextOnPath(range2, textPath, DEFAULT_OFFSET, size * 4 / 100, textPaint);
		textPath.reset();
		ArcPathUtils.moveToPercent(size, 72, 100, textPath, DEFAULT_OFFSET);
		ArcPathUtils.lineToPercent(size, 72, 100, textPath, width / 2);
		canvas.drawTextOnPath(range3, textPath, DEFAULT_OFFSET, size * 4 / 100, textPaint);
		textPath.reset();
		ArcPathUtils.moveToPercent(size, 86, 100, textPath, DEFAULT_OFFSET);
		ArcPathUtils.lineToPercent(size, 86, 100, textPath, width / 2);
		canvas.drawTextOnPath(range4, textPath, DEFAULT_OFFSET, size * 4 / 100, textPaint);
		textPath.reset();
		// The current temperature has its own path at 7 of 100, across the right half from width /
		// 2 to width. It uses text size 10 × scale and is nudged left by 3 × scale through the
		// horizontal offset.
		ArcPathUtils.moveToPercent(size, 7, 100, textPath, width / 2);
		ArcPathUtils.lineToPercent(size, 7, 100, textPath, width);
		textPaint.setTextSize(10f * scale);
		canvas.drawTextOnPath(currentTemp, textPath, -3f * scale, DEFAULT_OFFSET, textPaint);
	}

	static {
		DEFAULT_OFFSET = 0;
	}
}
