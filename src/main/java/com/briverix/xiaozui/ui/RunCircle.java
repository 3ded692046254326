/*
 * Wraps a SweepCircle in a LinearLayout and animates it toward the current progress. setProcess
 * passes the target to the circle. start runs a background thread that posts an ADD or DOWN
 * message every speed milliseconds until the circle's moving angle equals its sweep angle. The
 * handler changes the moving angle by one per message and invalidates. Call setProcess before
 * start so the thread sees the new target; stop interrupts the running thread.
 */
package com.briverix.xiaozui.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

/**
 * 自定义运行进度圆
 * 
 */
public class RunCircle extends LinearLayout {
	/**
	 * Message codes: ADD raises the moving angle by one, DOWN lowers it by one.
	 */
	private final static int ADD = 1;
	private final static int DOWN = 2;

	/**
	 * The circle drawn by this instance; this instance's handler moves it.
	 */
	private SweepCircle rcircle;
	/**
	 * Holds the running animation thread; the thread sets this to null itself when it reaches the
	 * target.
	 */
	private Thread refrash;
	// 最大数和当前数的进度变换圆
	private float maxMun;// 最大的进度
	private float currentNum;// 当前完成的进度
	private static final float DEFAULT_MAXMUN = 100;
	private static final float DEFAULT_CURRECTMUN = 100;
	
	/**
	 * These are sleep times in milliseconds between steps; at NORMAL_SPEED a 360-step sweep sleeps
	 * about 1.8 s in total.
	 */
	public static final int FAST_SPEED = 2;// 快速刷新
	public static final int NORMAL_SPEED = 5;// 正常速度
	public static final int SLOW_SPEED = 10;// 慢速刷新
	private int speed;// 刷新进度的速度

	/**
	 * 效果 初始化到当前进度，循环菊花
	 * 
	 * @param context
	 */
	public RunCircle(Context context) {
		super(context);
		rcircle = new SweepCircle(context);
		 // The default of 100 out of 100 sets a full-ring target.
		 setProcess(DEFAULT_MAXMUN, DEFAULT_CURRECTMUN);
		addView(rcircle);
		speed = NORMAL_SPEED;// 默认速度
	}

	/**
	 * 运行进度条
	 */
	public void start() {
		// Interrupting any earlier thread makes its sleep throw InterruptedException, which the
		// catch below absorbs, ending that thread so two threads don't post messages at once.
		stop();
		refrash = new Thread(new Runnable() {
			public void run() {
				try {
					if(rcircle.getMovingAngle()<rcircle.getSweepAngle()){//movingAngle<sweepAngle
						while (rcircle.getMovingAngle() < rcircle.getSweepAngle()) {
							Thread.sleep(speed);
							Message message = new Message();
							message.what = ADD;
							handler.sendMessage(message);
						}
					}else{			//movingAngle>=sweepAngle
						while (rcircle.getMovingAngle() > rcircle.getSweepAngle()) {
							Thread.sleep(speed);
							Message message = new Message();
							message.what = DOWN;
							handler.sendMessage(message);
						}
					}
					// refrash is cleared only if it still points to this thread, so a newer thread
					// started by start() is not lost.
					if (rcircle.getMovingAngle() == rcircle.getSweepAngle()) {// 已到达目标进度，结束线程
						if (refrash == Thread.currentThread()) {
							refrash.interrupt();
							refrash = null;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		refrash.start();
	}

	/**
	 * 停止进度改变
	 */
	public void stop() {
		if (null != refrash) {
			refrash.interrupt();
		}
	}

	/**
	 * 重置显示的数据
	 * 
	 * @param max
	 * @param current
	 */
	public void setProcess(float max, float current) {
		// Invalid pairs (a negative value, or current above max) are ignored, and the previous
		// values stay.
		if (max >= 0 && current >= 0 && max >= current) {
			maxMun = max;
			currentNum = current;
			rcircle.setProcess(max, currentNum);
		}
	}
	/**
	 * 重置显示的数据,目前运行中的最大进度不变
	 * 
	 * @param current
	 */
	public void setProcess(float current) {
		// A maxMun of 0 means no maximum is set, so 100 is assumed.
		if (maxMun == 0) { // 第一调用，默认最大数为100
			maxMun = DEFAULT_MAXMUN;
		}
		if (maxMun >= 0 && current >= 0 && maxMun >= current) {
			setProcess(maxMun, current);
		}
	}

	
	
	/**
	 * 清除朝向和进度
	 */
	public void clear() {
		// This sets the target to 0 and snaps the moving angle to 0 with an immediate redraw,
		// without animating.
		setProcess(maxMun, 0);
		rcircle.setMovingAngle(0);
		rcircle.invalidate();
	}
	
	/**
	 * 获取当前的进度数
	 * 
	 * @return
	 */
	public float getCurrentNum() {
		return currentNum;
	}

	/**
	 * 在主线程中逐步改变扫描角度
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ADD:// 增长角度
				// The thread can queue more messages than steps remain; rechecking here keeps
				// those extra messages from going past the target.
				if (rcircle.getMovingAngle() < rcircle.getSweepAngle()) {
					rcircle.setMovingAngle(rcircle.getMovingAngle() + 1);
					rcircle.invalidate();
				}
				break;
			case DOWN:// 减小角度
				if (rcircle.getMovingAngle() > rcircle.getSweepAngle()) {
					rcircle.setMovingAngle(rcircle.getMovingAngle() - 1);
					rcircle.invalidate();
				}
				break;
			}
		}
	};
	

	/**
	 * 设置移动速度
	 * 
	 * @param speed
	 *            RunCircle.FAST_SPEED2，RunCircle.NORMAL_SPEED5，
	 *            RunCircle.SLOW_SPEED10
	 */
	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setStartColor(int startColor) {
		rcircle.setStartColor(startColor);
	}

	public void setEndColor(int endColor) {
		rcircle.setEndColor(endColor);
	}

	public void setOuterColor(int outerColor) {
		rcircle.setOuterColor(outerColor);
	}

	public void setLineWidth(int lineWidth) {
		rcircle.setLineWidth(lineWidth);
	}

}
