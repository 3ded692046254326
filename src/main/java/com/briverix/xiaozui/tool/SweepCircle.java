/*
 * A ProcessCircle variant whose progress arc starts at 45 degrees and spans movingAngle degrees.
 * An owner such as RunCircle animates it by changing movingAngle and then invalidating.
 */
package com.briverix.xiaozui.tool;

import android.content.Context;
import android.graphics.Canvas;

/**
 * 
 * @Title: SweepCircle.java
 * @Package com.briverix.xiaozui.tool
 * @Description: 中等进度条
 */
public class SweepCircle extends ProcessCircle {

    public static final int DEFAULT_START_ANGLE = 45;
    private final int DEFAULT_FULL_ANGLE = 335;
    private float movingAngle;

    public SweepCircle(Context context) {
        super(context);
        setStartAngle(DEFAULT_START_ANGLE);
        setFullAngle(DEFAULT_FULL_ANGLE);
    }

    @Override
    protected void drawInnerCircle(Canvas canvas) {
        // The arc sweeps movingAngle degrees from startAngle. movingAngle starts at 0, so nothing
        // is drawn until a caller raises it.
        canvas.drawArc(rect, startAngle, movingAngle, false, paint2);
    }

    /**
     * 设置进度条的完整角度
     */
    public void setFullAngle(int fullAngle) {
        this.fullAngle = fullAngle;
    }

    /**
     * 返回当前进度条的角度
     */
    public float getMovingAngle() {
        return movingAngle;
    }

    /**
     * No redraw happens here, so callers invalidate the view after changing the angle.
     */
    public void setMovingAngle(float movingAngle) {
        this.movingAngle = movingAngle;
    }

    /**
     * 设置外圆
     */
    @Override
    public void setOuterCircle(boolean isOuterCircle) {
        this.isOuterCircle = isOuterCircle;
    }
}
