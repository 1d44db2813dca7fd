/*
 * Draws a static dial made of concentric rings, seven 30-degree arc segments with a radial line at
 * each of their ends, and a dashed white outer circle, all sized from the width and height given
 * to the constructor. The constructor works out every dimension once and builds an endless
 * 30-second linear rotation. onAttachedToWindow starts that rotation only when animated is true
 * and clears any animation otherwise. setColorHex changes the ring colour and redraws only while
 * attached. onDraw reuses one Paint and one RectF and changes their state between shapes, so the
 * order of its steps decides how each shape looks.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import drawing.LayoutUtils;
import geometry.GeometryUtil;
import theme.Styleable;
import theme.Themeable;

public final class DialSpinnerView extends RelativeLayout implements Themeable, Styleable {
	/**
	 * Shared by every shape in onDraw; its style, width, colour and path effect are changed step
	 * by step there.
	 */
	public final Paint        paint;
	public final RectF        arcBounds;
	public       int		   ringRadius;
	public       int		   centerX;
	public       int		   centerY;
	public       int          tickWidth;
	public       int          strokeWidth;
	public 	  int          handLength;
	public       int          tickRadius;
	/**
	 * Hold the endpoints of the last radial line drawn; they carry no meaning between frames.
	 */
	public		  double       startX;
	public		  double       startY;
	public		  double       endX;
	public 	  double       angle;
	public 	  boolean      animated;
	public       boolean      attached = false;
	public 	  DashPathEffect dashEffect;
	public 	  RotateAnimation spinAnimation;
	public 	  String colorHex;

	public DialSpinnerView(Context context, String colorHex, int width, int height, boolean animated, float pivotX, float pivotY) {
		super(context);
		this.colorHex = colorHex;
		arcBounds = new RectF();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// With a zero width or height, every size stays 0 and spinAnimation stays null, which
		// onAttachedToWindow checks before starting it.
		if(width == 0 || height == 0)
			return;

		if(strokeWidth < 0)
			strokeWidth = 2;
		// Example for width 300 and height 400: tickWidth is 10, and ringRadius is 150 - 10 = 140
		// because it comes from the smaller side. strokeWidth is 7 after integer division, and the
		// dash intervals are 2 on and about 3.33 off, with phase 1.
		tickWidth = width / 30;
		if(width < height)
			ringRadius = (width /  2) - tickWidth;
		else
			ringRadius = (height / 2) - tickWidth;
		strokeWidth = width / 40;
		dashEffect = new DashPathEffect(new float[]{ (float) tickWidth / 5, (float) tickWidth / 3}, 1);
		centerX = width / 2;
		centerY = height / 2;
		this.animated = animated;

		// The four-argument RotateAnimation takes pivotX and pivotY as absolute pixel coordinates.
		// The turn goes from 0 to 360 degrees every 30000 ms at constant speed and repeats
		// forever.
		spinAnimation = new RotateAnimation(0, 360, pivotX, pivotY);
		spinAnimation.setInterpolator(new LinearInterpolator());
		spinAnimation.setRepeatCount(RotateAnimation.INFINITE);
		spinAnimation.setDuration(30 * 1000);
	}

	/**
	 * Ignored, since onDraw renders no text.
	 */
	@Override
	public void setTypeface(Typeface typeface) { }

	@Override
	public void refresh() { }

	@Override
	public void setColorHex(String colorHex) {
		this.colorHex = colorHex;
		// A view that is not attached skips invalidate; the new colour is picked up on the next draw
		// after attach.
		if(attached) invalidate();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// attached decides whether setColorHex invalidates.
		attached = true;
		if(animated) {
			if(spinAnimation != null)
				startAnimation(spinAnimation);
		} else
			clearAnimation();
	}

	@Override
	public void onDetachedFromWindow() {
		attached = false;
		super.onDetachedFromWindow();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Restyles the paint as a stroke and applies colorHex behind the "#99" prefix. The inner
		// circle is drawn before the stroke width is set below, so it uses whatever width the
		// paint holds at this point.
		LayoutUtils.applyColor(GeometryUtil.applyStyle(paint, Paint.Style.STROKE, "#99"), colorHex, paint);
		// Inner circle radius with ringRadius 140 and tickWidth 10: 140/6 - 10 - 5 is about 8.3.
		canvas.drawCircle(centerX, centerY, (ringRadius  /  6f) - tickWidth - (tickWidth / 2f), paint);
		// handLength is both the radius of the next ring and the inner end of every radial line;
		// with ringRadius 140 it is 46 after integer division.
		handLength = ringRadius /  3;
		arcBounds.set(centerX - handLength, centerY - handLength, centerX + handLength, centerY + handLength);
		// Stroke width for the rings, arcs and lines; with strokeWidth 7 it is 7/3 - 7/8, about
		// 1.46.
		paint.setStrokeWidth(strokeWidth / 3f - strokeWidth / 8f);
		canvas.drawArc(arcBounds, 0, 360, false, paint);
		// Second ring, inset by tickWidth from half of ringRadius; in the example its half-size is
		// 70 - 10 = 60.
		arcBounds.set((centerX - (ringRadius /2) + tickWidth), (centerY - (ringRadius / 2) + tickWidth), (centerX + (ringRadius / 2) - tickWidth), (centerY + (ringRadius / 2) - tickWidth));
		canvas.drawArc(arcBounds, 0, 360, false, paint);
		// tickRadius is the radius of the segment arcs and the outer end of the radial lines; in
		// integer math it is 70 - 10/4 = 68 in the example.
		tickRadius = (ringRadius  /  2) - (tickWidth /  4);
		arcBounds.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);
		// Seven 30-degree spans, one starting every 50 degrees and measured clockwise from the
		// positive x axis as Canvas does, which leaves 20-degree gaps: -15 to 15, 35 to 65, and so
		// on up to 285 to 315.
		canvas.drawArc(arcBounds, -15, 30, false, paint);
		canvas.drawArc(arcBounds, 35, 30, false, paint);
		canvas.drawArc(arcBounds, 85, 30, false, paint);
		canvas.drawArc(arcBounds, 135, 30, false, paint);
		canvas.drawArc(arcBounds, 185, 30, false, paint);
		canvas.drawArc(arcBounds, 235, 30, false, paint);
		canvas.drawArc(arcBounds, 285, 30, false, paint);
		// tick lines at -15°, 15°, 35°, ... 315°, angles given in radians
		angle = -0.2617993877991494;
		// Each angle below matches one end of a segment arc above; for example, 0.6109 and 1.1345
		// radians are 35 and 65 degrees. Every arc therefore gets a line at both ends, running
		// from tickRadius in to handLength.
		startX = GeometryUtil.pointX(angle, tickRadius, centerX);
		startY = GeometryUtil.pointY(angle, tickRadius, centerY);
		endX = GeometryUtil.pointX(angle, handLength, centerX);
		double endY = GeometryUtil.pointY(angle, handLength, centerY);
		canvas.drawLine((float) startX, (float) startY, (float) endX, (float) endY, paint);
		angle = 0.2617993877991494;
		startX = GeometryUtil.pointX(angle, tickRadius, centerX);
		startY = GeometryUtil.pointY(angle, tickRadius, centerY);
		endX = GeometryUtil.pointX(angle, handLength, centerX);
		endY = GeometryUtil.pointY(angle, handLength, centerY);
		canvas.drawLine((float) startX, (float) startY, (float) endX, (float) endY, paint);
		angle = 0.6108652381980153;
		startX = GeometryUtil.pointX(angle, tickRadius, centerX);
		startY = GeometryUtil.pointY(angle, tickRadius, centerY);
		endX = GeometryUtil.pointX(angle, handLength, centerX);
		endY = GeometryUtil.pointY(angle, handLength, centerY);
		canvas.drawLine((float) startX, (float) startY, (float) endX, (float) endY, paint);
		angle = 1.1344640137963142;
		startX = GeometryUtil.pointX(angle, tickRadius, centerX);
		startY = GeometryUtil.pointY(angle, tickRadius, centerY);
		endX = GeometryUtil.pointX(angle, handLength, centerX);
		endY = GeometryUtil.pointY(angle, handLength, centerY);
		canvas.drawLine((float) startX, (float) startY, (float) endX, (float) endY, paint);
		angle = 1.4835298641951802;
		startX = GeometryUtil.pointX(angle, tickRadius, centerX);
		startY = GeometryUtil.pointY(angle, tickRadius, centerY);
		endX = GeometryUtil.pointX(angle, handLength, centerX);
		endY = GeometryUtil.pointY(angle, handLength, centerY);
		canvas.drawLine((float) startX, (float) startY, (float) endX, (float) endY, paint);
		angle = 2.007128639793479;
		startX = GeometryUtil.pointX(angle, tickRadius, centerX);
		startY = GeometryUtil.pointY(angle, tickRadius, centerY);
		endX = GeometryUtil.pointX(angle, handLength, centerX);
		endY = GeometryUtil.pointY(angle, handLength, centerY);
		canvas.drawLine((float) startX, (float) startY, (float) endX, (float) endY, paint);
		angle = 2.356194490192345;
		startX = GeometryUtil.pointX(angle, tickRadius, centerX);
		startY = GeometryUtil.pointY(angle, tickRadius, centerY);
		endX = GeometryUtil.pointX(angle, handLength, centerX);
		endY = GeometryUtil.pointY(angle, handLength, centerY);
		canvas.drawLine((float) startX, (float) startY, (float) endX, (float) endY, paint);
		angle = 2.8797932657906435;
		startX = GeometryUtil.pointX(angle, tickRadius, centerX);
		startY = GeometryUtil.pointY(angle, tickRadius, centerY);
		endX = GeometryUtil.pointX(angle, handLength, centerX);
		endY = GeometryUtil.pointY(angle, handLength, centerY);
		canvas.drawLine((float) startX, (float) startY, (float) endX, (float) endY, paint);
		angle = 3.2288591161895095;
		startX = GeometryUtil.pointX(angle, tickRadius, centerX);
		startY = GeometryUtil.pointY(angle, tickRadius, centerY);
		endX = GeometryUtil.pointX(angle, handLength, centerX);
		endY = GeometryUtil.pointY(angle, handLength, centerY);
		canvas.drawLine((float) startX, (float) startY, (float) endX, (float) endY, paint);
		angle = 3.752457891787808;
		startX = GeometryUtil.pointX(angle, tickRadius, centerX);
		startY = GeometryUtil.pointY(angle, tickRadius, centerY);
		endX = GeometryUtil.pointX(angle, handLength, centerX);
		endY = GeometryUtil.pointY(angle, handLength, centerY);
		canvas.drawLine((float) startX, (float) startY, (float) endX, (float) endY, paint);
		angle = 4.101523742186674;
		startX = GeometryUtil.pointX(angle, tickRadius, centerX);
		startY = GeometryUtil.pointY(angle, tickRadius, centerY);
		endX = GeometryUtil.pointX(angle, handLength, centerX);
		endY = GeometryUtil.pointY(angle, handLength, centerY);
		canvas.drawLine((float) startX, (float) startY, (float) endX, (float) endY, paint);
		angle = 4.625122517784973;
		startX = GeometryUtil.pointX(angle, tickRadius, centerX);
		startY = GeometryUtil.pointY(angle, tickRadius, centerY);
		endX = GeometryUtil.pointX(angle, handLength, centerX);
		endY = GeometryUtil.pointY(angle, handLength, centerY);
		canvas.drawLine((float) startX, (float) startY, (float) endX, (float) endY, paint);
		angle = 4.97418836818384;
		startX = GeometryUtil.pointX(angle, tickRadius, centerX);
		startY = GeometryUtil.pointY(angle, tickRadius, centerY);
		endX = GeometryUtil.pointX(angle, handLength, centerX);
		endY = GeometryUtil.pointY(angle, handLength, centerY);
		canvas.drawLine((float) startX, (float) startY, (float) endX, (float) endY, paint);
		angle = 5.497787143782138;
		startX = GeometryUtil.pointX(angle, tickRadius, centerX);
		startY = GeometryUtil.pointY(angle, tickRadius, centerY);
		endX = GeometryUtil.pointX(angle, handLength, centerX);
		endY = GeometryUtil.pointY(angle, handLength, centerY);
		canvas.drawLine((float) startX, (float) startY, (float) endX, (float) endY, paint);
		// The outer circle switches to a white dashed stroke at the full strokeWidth. Its radius
		// is 140/2 + 10 = 80 in the example, just outside the segment arcs at 68.
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		paint.setPathEffect(dashEffect);
		paint.setStrokeWidth(strokeWidth);
		canvas.drawCircle(centerX, centerY, (ringRadius  /  2f) + tickWidth, paint);
		// Without this reset, the dash effect and the white colour would still be on the paint
		// when the next onDraw begins.
		paint.reset();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		// Leaves the paint in the same stroke style and colour that the next draw starts by
		// applying.
		LayoutUtils.applyColor(new StringBuilder("#99"), colorHex, paint);
	}
}
