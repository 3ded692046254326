package com.briverix.xiaozui.ui;

import android.content.Context;
import android.graphics.Canvas;

/**
 * A ProcessCircle whose inner arc starts at 45 degrees, measured clockwise from three o'clock, and
 * sweeps movingAngle degrees. The full angle defaults to 335.
 */
public class SweepCircle extends ProcessCircle {

	public static final int DEFAULT_START_ANGLE = 45;
	/**
	 * The default sweep angle of this circle.
	 */
	private final int DEFAULT_FULL_ANGLE = 335;

	private float movingAngle;

	public SweepCircle(Context context) {
		super(context);
		setStartAngle(DEFAULT_START_ANGLE);
		setFullAngle(DEFAULT_FULL_ANGLE);
	}

	@Override
	protected void drawInnerCircle(Canvas canvas) {

		// useCenter is false, so only the arc is drawn, not a wedge to the centre. A movingAngle
		// of 0 draws nothing.
		canvas.drawArc(rect, startAngle, movingAngle, false, paint2);
	}

	/**
	 * Sets the full sweep angle of this circle.
	 * 
	 * @param fullAngle
	 *            The full sweep angle.
	 */
	public void setFullAngle(int fullAngle) {
		this.fullAngle = fullAngle;
	}

	/**
	 * @return The moving angle of this circle.
	 */
	public float getMovingAngle() {
		return movingAngle;
	}

	/**
	 * Sets the moving angle of this circle.
	 * 
	 * @param movingAngle
	 *            The sweep angle of the inner arc.
	 */
	public void setMovingAngle(float movingAngle) {
		// Not clamped here. A sweep of 360 or more draws the whole oval.
		this.movingAngle = movingAngle;
	}

	@Override
	public void setOuterCircle(boolean isOuterCircle) {
		this.isOuterCircle = isOuterCircle;
	}
 
}
