/*
 * Draws a ring progress indicator: a faint outer circle plus a gradient arc whose sweep is the
 * progress fraction of a full turn. The diameter, gradient and arc rectangle are rebuilt on each
 * onDraw from the view's smaller side. Setters therefore only change fields and paints, do not
 * invalidate, and take effect on the next draw. Subclasses can override drawInnerCircle to draw
 * the arc another way.
 */
package com.briverix.xiaozui.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import com.briverix.xiaozui.tool.CommonConvert;

@SuppressLint("DrawAllocation")
public class ProcessCircle extends View {
	// 画笔
	protected Paint paint1;// 最外层圆的画笔
	protected Paint paint2;// 进度圆画笔
	// 画笔属性
	protected float diameter;// 外圆直径
	protected int lineWidth;
	// 扇形区域
	protected RectF rect;//进度扇形
	// 扇形属性
	protected float startAngle;// 开始角度
	protected float fullAngle;// 总角度
	protected float sweepAngle;// 当前角度
	protected boolean isOuterCircle;//是否加载外圆轮廓
	// 渐变渲染（进度扇形）
	protected Shader mShader;
	protected int startColor = Color.WHITE;// 渐变色开始颜色(默认为标准白)
	protected int endColor = Color.BLACK;// 渐变色结束颜色(默认为标准黑)

	protected Context context;

	public ProcessCircle(Context context) {
		super(context);
		this.context = context;
		
		// The width is given in dp and converted to pixels; setLineWidth converts the same way, so
		// its argument is also in dp.
		lineWidth = CommonConvert.dip2px(context, 8);

		// 外框笔
		paint1 = new Paint();
		paint1.setAntiAlias(true);
		paint1.setColor(Color.LTGRAY);
		// setColor replaces the alpha with the colour's own, so alpha 20 must be set after it;
		// setOuterColor repeats this order.
		paint1.setAlpha(20);
		paint1.setStyle(Paint.Style.STROKE);
		paint1.setStrokeWidth(lineWidth);

		// 进度笔
		paint2 = new Paint();
		paint2.setAntiAlias(true);// 去锯齿
		paint2.setStyle(Paint.Style.STROKE);// STROKE为空心
		paint2.setStrokeCap(Paint.Cap.ROUND);// 圆角画笔
		paint2.setStrokeWidth(lineWidth);// 画笔宽度

		// 扇形属性
		startAngle = -90;// 设置画圆开始角度
		fullAngle = 360;// 设置画圆总角度
		sweepAngle = fullAngle;//设置当前角度
		
		//是否加载外轮廓
		isOuterCircle =true;
	}

	/**
	 * 画空心圆
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.getHeight() > this.getWidth()) {
			// The diameter is 90% of the smaller side, e.g. a 200x300 px view gives 180; this
			// overwrites any value passed to setDiameter.
			diameter = Math.round(this.getWidth() * 0.9);
		} else {
			diameter = Math.round(this.getHeight() * 0.9);
		}
		mShader = new LinearGradient(lineWidth * 2, diameter, diameter,
				lineWidth * 2, new int[] { startColor, endColor }, null,
				Shader.TileMode.REPEAT);
		paint2.setShader(mShader);
		// The arc square spans lineWidth*2 to diameter on both axes, and the gradient above runs
		// diagonally across the same square.
		rect = new RectF(lineWidth * 2, lineWidth * 2, diameter, diameter);// 设置个新的长方型，扫描测量
		//加载最外层宽圆
		if(isOuterCircle){
			paint1.setFlags(Paint.ANTI_ALIAS_FLAG);
			// The outer circle is centred at diameter/2 + lineWidth with radius diameter/2.
			canvas.drawCircle((diameter / 2) + lineWidth,
					(diameter / 2) + lineWidth, (diameter / 2), paint1);
		}
		//加载扫描改变的渐变进度圆
		paint2.setFlags(Paint.ANTI_ALIAS_FLAG);
		drawInnerCircle(canvas);
		
	}
	/**
	 * 画圆，弧度进度条
	 */
	protected void drawInnerCircle(Canvas canvas){
		canvas.drawArc(rect, startAngle, sweepAngle, false, paint2);// 画圆弧，第二、三个参数是开始角度和扫过角度，第四个是是否连接到圆心，最后一个为画笔
	}

	/**
	 * 获取界面属性
	 */
	// 线宽
	public int getLineWidth() {
		return lineWidth;
	}
	
	/**
	 * 设置界面属性
	 */
	public void setLineWidth(int lineWidth) {
		this.lineWidth = CommonConvert.dip2px(context, lineWidth);
		paint1.setStrokeWidth(this.lineWidth);
		paint2.setStrokeWidth(this.lineWidth);
	}

	public void setProcess(float maxMun, float currentNum) {
		// The fraction scales the full angle, e.g. 25 of 100 gives 90 degrees; a maxMun of 0 makes
		// the float division yield NaN or Infinity.
		sweepAngle =currentNum / maxMun * fullAngle;
	}
	
	/**
	 * 重新定义界面外框
	 * @param diameter
	 */
	public void setDiameter(float diameter) {
		this.diameter = diameter;
	}

	public void setStartAngle(int startAngle) {
		this.startAngle = startAngle;
	}
	
	/**
	 * 当前扫描角度
	 * @return
	 */
	public float getSweepAngle() {
		return sweepAngle;
	}
	
	/**
	 * 是否加载外轮廓
	 * @param isOuterCircle true:加载 false:不加载（默认加载Outer）
	 */
	public void setOuterCircle(boolean isOuterCircle) {
		this.isOuterCircle = isOuterCircle;
	}
	
	public void setStartColor(int startColor) {
		this.startColor = startColor;
	}
	
	public void setEndColor(int endColor) {
		this.endColor = endColor;
		// The outer ring follows the end colour and keeps alpha 20.
		setOuterColor(endColor);
	}
	
	public void setOuterColor(int outerColor) {
		paint1.setColor(outerColor);
		paint1.setAlpha(20);
	}

	

}
