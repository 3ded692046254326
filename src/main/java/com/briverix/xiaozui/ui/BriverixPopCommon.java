/*
 * Provides the base for the app's pop-up windows: each constructor inflates the layout into a
 * PopupWindow, finds the container view, then calls the subclass hook initView, wires a shared
 * click-to-close listener and a dismiss listener, and finally calls initData. show and
 * showAtLocation display the window over the activity's decor view and dim the activity window to
 * 0.6 alpha; dismissing it, either through dismiss or by a tap on the container, resets alpha to
 * 1.0. The context must be an Activity, because showing and dismissing cast it to one.
 */
package com.briverix.xiaozui.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.briverix.xiaozui.R;

/**
 * 弹出框基类 子类只需要实现initView（）initData（）update（）即可
 * 只需要调用show（）即可显示弹出框 需要变换位置时调用showAtLocation（）即可
 */
public abstract class BriverixPopCommon {

	protected PopupWindow popWindow;
	protected View layoutView;
	protected Context context;
	private View containView;
	private int layoutID;
	private int containID;

	/**
	 * Order matters: initView relies on layoutView from initPopWindow, and initListener needs
	 * containView, which is null and throws if containID is not in the layout.
	 */
	public BriverixPopCommon(Context context, int layoutID, int containID) {
		this.context = context;
		this.layoutID = layoutID;
		this.containID = containID;
		initPopWindow();
		initView();
		initListener();
		initData();
	}

	public BriverixPopCommon(Context context, int layoutID, int containID, int width, int height) {
		this.context = context;
		this.layoutID = layoutID;
		this.containID = containID;
		initPopWindow(width, height);
		initView();
		initListener();
		initData();
	}

	/**
	 * popwindow 初始化，需要在子类之前
	 */
	protected void initPopWindow() {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutView = inflater.inflate(layoutID, null);
		// Both dimensions are wrap-content here; the other constructor passes its own width and
		// height.
		popWindow = new PopupWindow(layoutView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		// 解决部分手机在popwindow外部点击无法消失的问题
		popWindow.setBackgroundDrawable(new BitmapDrawable());

		containView = layoutView.findViewById(containID);
	}

	/**
	 * @param width
	 *            popwindow 的宽度
	 * @param height
	 *            popwindow 的高度
	 */
	protected void initPopWindow(int width, int height) {
		LayoutInflater inflater = LayoutInflater.from(context);
		layoutView = inflater.inflate(layoutID, null);
		popWindow = new PopupWindow(layoutView, width, height);
		// 解决部分手机在popwindow外部点击无法消失的问题
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		containView = layoutView.findViewById(containID);
	}

	/**
	 *  初始化针对类型实现需要调用的View资源
	 */
	protected abstract void initView();

	/**
	 * 初始化数据
	 */
	protected abstract void initData();
	
	/**
	 * 初始化与子类无关的监听事件
	 */
	private void initListener() {
		// 背景点击事件
		containView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}

		});
		// 关闭时恢复背景透明度
		popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Undoes the 0.6 dimming applied when the pop-up was shown.
				setBackgroundAlpha(1.0f, (Activity) context);
			}
		});
	}

	/**
	 * 更新子类视图
	 */
	public abstract void update();

	/**
	 * 设置提示框背景
	 * 
	 * @param background
	 */
	protected void setBackGround(Drawable background) {
		// Replaces the empty BitmapDrawable set in initPopWindow.
		popWindow.setBackgroundDrawable(background);
	}

	/**
	 * 显示
	 */
	public void show() {
		// Does nothing while already showing, so repeated calls neither dim the window again nor
		// call update again.
		if (!popWindow.isShowing()) {
			LayoutInflater inflater = LayoutInflater.from(context);
			// A fresh copy of the layout is inflated; the activity's decor view is the anchor. The content
			// shown is still layoutView.
			View popView = inflater.inflate(layoutID, null);
			// After this, containView refers to the copy, while the close-on-click listener stays
			// on the container inside layoutView.
			containView = popView.findViewById(containID);
			if (containView != null && popWindow != null) {
				popWindow.update();
				popWindow.setFocusable(true);// 获取焦点
				popWindow.setTouchable(true);// 设置PopupWindow可触摸，使添加事件监听生效
				popWindow.setAnimationStyle(R.style.popwindow_anim_style);
				popWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
				setBackgroundAlpha(0.6f, (Activity) context);// 透明度0.0-1.0
			}
		// Runs whenever the window was not yet showing, even when the container lookup failed and
		// nothing was displayed.
		update();
		}
	}


	/**
	 * 在指定位置显示
	 */
	public void showAtLocation(int gravity,int x,int y) {
		// Same as show, except that the gravity and offsets come from the caller.
		if (!popWindow.isShowing()) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View popView = inflater.inflate(layoutID, null);
			containView = popView.findViewById(containID);
			if (containView != null && popWindow != null) {
				popWindow.update();
				popWindow.setFocusable(true);// 获取焦点
				popWindow.setTouchable(true);// 设置PopupWindow可触摸，使添加事件监听生效
				popWindow.setAnimationStyle(R.style.popwindow_anim_style);
				popWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), gravity, x, y);
				setBackgroundAlpha(0.6f, (Activity) context);// 透明度0.0-1.0
			}
		update();
		}
	}


	/**
	 * 关闭
	 */
	public void dismiss() {
		// Does nothing when the window is hidden; otherwise the dismiss listener runs.
		if (popWindow != null && popWindow.isShowing()) {
			popWindow.dismiss();
		}
	}

	/**
	 * 设置事件监听器
	 * 
	 * @param listener
	 */
	protected void setDismissListener(PopupWindow.OnDismissListener listener) {
		// Replaces the listener set in initListener, so the alpha is no longer reset to 1.0 on
		// dismiss unless the new listener does it.
		popWindow.setOnDismissListener(listener);
	}

	/**
	 * @param layoutID
	 *            the layoutID to set
	 */
	public void setLayoutID(int layoutID) {
		// Only affects the copy inflated in show(). The pop-up content inflated at construction
		// stays unchanged.
		this.layoutID = layoutID;
	}

	/**
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param bgAlpha
	 *            :0.0~1.0
	 */
	protected void setBackgroundAlpha(float bgAlpha, Activity mActivity) {

		// Alpha applies to the whole activity window behind the pop-up; the value is not clamped
		// here.
		WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		mActivity.getWindow().setAttributes(lp);

	}

}
