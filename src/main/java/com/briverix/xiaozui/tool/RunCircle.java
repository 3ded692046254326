/*
 * A LinearLayout that holds one SweepCircle and animates its arc one degree at a time toward the
 * circle's sweep angle. start() launches a background thread that counts the steps between the
 * moving angle and the target. It posts one ADD or DOWN message per step, sleeping speed
 * milliseconds before each. The handler belongs to the thread that built the view; it applies each
 * step and redraws. setProcess forwards a validated range to the circle, clear() zeroes both the
 * value and the drawn arc, and the color and width setters pass straight through to the circle.
 */
package com.briverix.xiaozui.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

/**
 * @Title: RunCircle.java
 * @Package com.briverix.xiaozui.tool
 * @Description: 扫描外圈圆形进度条
 * 
 */
public class RunCircle extends LinearLayout {

    // 整个圆形的最大值
    private static final float DEFAULT_MAXMUN = 100;
    // 当前进度的数值
    private static final float DEFAULT_CURRECTMUN = 100;
    // 速度选项
    public static final int FAST_SPEED = 2;
    /**
     * Speeds are the sleep in milliseconds before each step, so a larger value is slower. At
     * NORMAL_SPEED a 90 degree change takes about 450 ms.
     */
    public static final int NORMAL_SPEED = 5;
    public static final int SLOW_SPEED = 10;
    /**
     * Handler message types: ADD moves the arc one degree forward and DOWN moves it one degree
     * back.
     */
    private static final int ADD = 1;
    private static final int DOWN = 2;
    // 线程
    private volatile Thread refrash;
    // 当前的进度值与最大的进度条
    private float maxMun;
    /**
     * maxMun and currentNum hold the last values accepted by setProcess(max, current). maxMun
     * stays 0 until the first accepted call.
     */
    private float currentNum;
    // 移动的速度
    private int speed;

    /**
     * The circle drawn by this instance; this instance's handler moves it.
     */
    private SweepCircle rcircle;
    // 处理消息
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ADD:
                    // Each message moves the arc by at most one degree and stops at the target, so
                    // messages that arrive after it gets there change nothing.
                    if (rcircle.getMovingAngle() < rcircle.getSweepAngle()) {
                        rcircle.setMovingAngle(rcircle.getMovingAngle() + 1);
                        rcircle.invalidate();
                    }
                    break;
                case DOWN:
                    if (rcircle.getMovingAngle() > rcircle.getSweepAngle()) {
                        rcircle.setMovingAngle(rcircle.getMovingAngle() - 1);
                        rcircle.invalidate();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public RunCircle(Context context) {
        super(context);
        // 初始化进度条进程
        rcircle = new SweepCircle(context);
        // The circle starts with a full range of 100 out of 100. The drawn arc still begins at
        // moving angle 0 until start() animates it.
        rcircle.setProcess(DEFAULT_MAXMUN, DEFAULT_CURRECTMUN);
        this.addView(rcircle);
        speed = NORMAL_SPEED;
    }

    /**
     * 开始进度条
     */
    public void start() {
        // Any running animation thread is interrupted first. Its next or current sleep throws, the
        // catch swallows it, and that thread stops posting messages.
        stop();
        refrash = new Thread(new Runnable() {
            public void run() {
                try {
                    // Start and target are read once, so a target changed mid-run is not followed
                    // until start() is called again. Example: moving angle 40 and target 100 give
                    // 60 ADD messages, about 300 ms at NORMAL_SPEED.
                    final float startAngle = rcircle.getMovingAngle();
                    final float targetAngle = rcircle.getSweepAngle();
                    if (startAngle < targetAngle) {
                        for (int i = 0; i < targetAngle - startAngle; i++) {
                            Thread.sleep(speed);
                            Message message = new Message();
                            message.what = ADD;
                            handler.sendMessage(message);
                        }
                    } else {
                        for (int i = 0; i < startAngle - targetAngle; i++) {
                            Thread.sleep(speed);
                            Message message = new Message();
                            message.what = DOWN;
                            handler.sendMessage(message);
                        }
                    }

                    // Only the thread still stored in refrash clears that field, so a newer thread
                    // started in the meantime keeps its reference.
                    if (refrash == Thread.currentThread()
                            && rcircle.getMovingAngle() == rcircle.getSweepAngle()) {
                        refrash.interrupt();
                        refrash = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        refrash.start();
    }

    /**
     * 停止进度条
     */
    public void stop() {
        if (refrash != null) {
            refrash.interrupt();
        }
    }

    /**
     * 显示进度
     * 
     * @param maxMun
     * @param currentNum
     */
    public void setProcess(float maxMun, float currentNum) {
        // Negative values, or a current value above the maximum, are ignored and change nothing.
        if (maxMun >= 0 && currentNum >= 0 && maxMun >= currentNum) {
            this.maxMun = maxMun;
            this.currentNum = currentNum;
            rcircle.setProcess(maxMun, currentNum);
        }
    }

    /**
     * @param currentNum
     */
    public void setProcess(float currentNum) {
        // The maximum falls back to 100 when no range has been accepted yet. Example:
        // setProcess(30) on a new view stores 30 out of 100.
        if (maxMun == 0) {
            maxMun = DEFAULT_MAXMUN;
        }
        if (maxMun >= 0 && currentNum >= 0 && maxMun >= currentNum) {
            setProcess(maxMun, currentNum);
        }
    }

    // 清除进度条
    public void clear() {
        // The maximum is kept and the value is set to 0. The drawn arc is then reset at once,
        // without animation.
        setProcess(maxMun, 0);
        rcircle.setMovingAngle(0);
        rcircle.invalidate();
    }

    // 返回当前的进度
    public float getCurrentNum() {
        return currentNum;
    }

    /**
     * 设置进度速度
     * 
     * @param speed
     */
    public void setSpeed(int speed) {
        // Milliseconds slept before each one-degree step. The speed constants give the usual
        // choices.
        this.speed = speed;
    }

    /**
     * 设置开始颜色
     * 
     * @param startColor
     */
    public void setStartColor(int startColor) {
        rcircle.setStartColor(startColor);
    }

    /**
     * 设置结束的颜色
     * 
     * @param endColor
     */
    public void setEndColor(int endColor) {
        rcircle.setEndColor(endColor);
    }

    /**
     * 设置外圈的颜色
     * 
     * @param outerColor
     */
    public void setOuterColor(int outerColor) {
        rcircle.setOuterColor(outerColor);
    }

    /**
     * 设置圆环的宽度
     * 
     * @param lineWidth
     */
    public void setLineWidth(int lineWidth) {
        rcircle.setLineWidth(lineWidth);
    }
}
