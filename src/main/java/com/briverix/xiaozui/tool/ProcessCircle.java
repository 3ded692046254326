/*
 * Draws a circular progress ring. A faint full circle forms the track, and a gradient arc with
 * round caps forms the progress. The ring's size is recomputed on every draw from the view's
 * shorter side. Callers set the ratio, colours and line width, then trigger a redraw themselves.
 */
package com.briverix.xiaozui.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

public class ProcessCircle extends View {

	protected Context context;
	protected Paint paint1, paint2;
	protected Shader mShader;
	protected float diameter;
	protected RectF rect;

	protected float startAngle;
	protected float fullAngle;
	/**
	 * Degrees of arc drawn; it starts as a full circle, and Android measures arcs clockwise.
	 */
	protected float sweepAngle;
	protected int startColor = 0xffffffff;
	protected int endColor = 0xff000000;

	protected int lineWidth;
	protected boolean isOuterCircle;

	public ProcessCircle(Context context) {
		super(context);
		this.context = context;
		lineWidth = CommonConvert.dip2px(context, 8);

		paint1 = new Paint();
		paint1.setAntiAlias(true);
		paint1.setColor(0xffcccccc);
		paint1.setAlpha(20);
		paint1.setStyle(Paint.Style.STROKE);
		paint1.setStrokeWidth(lineWidth);

		paint2 = new Paint();
		paint2.setAntiAlias(true);
		paint2.setStyle(Paint.Style.STROKE);
		paint2.setStrokeCap(Paint.Cap.ROUND);
		paint2.setStrokeWidth(lineWidth);

		// An angle of 0 is three o'clock, so -90 starts the arc at the top.
		startAngle = -90;
		fullAngle = 360;
		sweepAngle = fullAngle;
		isOuterCircle = true;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Uses 90 percent of the shorter side, so a 200 by 300 view gets a diameter of 180. Any
		// value passed to setDiameter is overwritten here.
		if (getHeight() > getWidth()) {
			diameter = Math.round((float) getWidth()*0.9);
		} else {
			diameter = Math.round((float) getHeight()*0.9);
		}

		// The gradient runs diagonally from the bottom-left to the top-right of the arc's bounds.
		mShader = new LinearGradient(2 * lineWidth, diameter, diameter, 2 * lineWidth, new int[] {
				startColor, endColor }, null, Shader.TileMode.REPEAT);
		paint2.setShader(mShader);
		rect = new RectF(2 * lineWidth, 2 * lineWidth, diameter, diameter);

		if (isOuterCircle) {
			paint1.setFlags(Paint.ANTI_ALIAS_FLAG);
			canvas.drawCircle(diameter / 2 + lineWidth, diameter / 2 + lineWidth, diameter / 2, paint1);
		}
		paint2.setFlags(Paint.ANTI_ALIAS_FLAG);
		drawInnerCircle(canvas);
	}

	protected void drawInnerCircle(Canvas canvas) {
		canvas.drawArc(rect, startAngle, sweepAngle, false, paint2);
	}
	
	public int getLineWidth() {
		return lineWidth;
	}

	/**
	 * Takes dp and converts it to pixels for both paints.
	 */
	public void setLineWidth(int lineWidth) {
		this.lineWidth = CommonConvert.dip2px(context, lineWidth);
		paint1.setStrokeWidth(this.lineWidth);
		paint2.setStrokeWidth(this.lineWidth);
	}

	/**
	 * Maps the ratio onto 360 degrees; for example, 30 of 120 gives 90. A max of 0 makes the
	 * division give an infinite or NaN sweep. This does not redraw the view.
	 */
	public void setProcess(float maxMun, float currentNum) {
		sweepAngle = currentNum / maxMun * fullAngle;
	}

	public void setDiameter(float diameter) {
		this.diameter = diameter;
	}

	public void setStartAngle(int startAngle) {
		this.startAngle = startAngle;
	}
	
	

	public float getSweepAngle() {
		return sweepAngle;
	}

	public void setOuterCircle(boolean isOuterCircle) {
		this.isOuterCircle = isOuterCircle;
	}

	public void setStartColor(int startColor) {
		this.startColor = startColor;
	}
	
	/**
	 * The end colour also becomes the track colour, kept at alpha 20 out of 255.
	 */
	public void setEndColor(int endColor) {
		this.endColor = endColor;
		setOuterColor(endColor);
	}

	public void setOuterColor(int outerColor) {
		paint1.setColor(outerColor);
		paint1.setAlpha(20);
	}
}
