/*
 * Base for the app's centered popups. Each constructor inflates a layout into a PopupWindow and
 * then runs initView, its own listener setup and initData, in that fixed order. show() anchors the
 * window at the center of the activity's decor view, dims the activity window to 0.6 alpha, and
 * calls the subclass update(). The default dismiss listener restores alpha 1.0. The context must
 * be an Activity, because show() and that listener both cast it.
 */
package com.briverix.xiaozui.tool;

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
 * 最近的弹出框模版。主要是实现弹出和消失的基础功能。其他功能主要在子类中实现 主要的需要实现的方法有。update()以及各种监听器事件。
 * 
 */
public abstract class BriverixPopwindowTpl {

	protected Context context;
	protected View layoutView;
	protected PopupWindow popWindow;
	private int layoutID;

	private int containID;

	/**
	 * Container view inside the layout. A click on it dismisses the popup.
	 */
	private View containView;

	/**
	 * The subclass hooks run before the subclass constructor body. Subclass fields assigned there,
	 * such as a fragment reference, are still null inside initView and initData.
	 */
	public BriverixPopwindowTpl(Context mContext, int layoutID, int containID) {
		context = mContext;
		this.layoutID = layoutID;
		this.containID = containID;
		initPopWindow();
		initView();
		initListener();
		initData();
	}

	public BriverixPopwindowTpl(Context mContext, int layoutID, int containID,
			int width, int height) {
		context = mContext;
		this.layoutID = layoutID;
		this.containID = containID;
		initPopWindow(width, height);
		initView();
		initListener();
		initData();
	}

	abstract protected void initView();

	abstract protected void initData();

	abstract public void update();

	/**
	 * 初始化popupwindow信息
	 */
	protected void initPopWindow() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutView = inflater.inflate(layoutID, null);
		// WRAP_CONTENT sizes the window to the inflated layout.
		popWindow = new PopupWindow(layoutView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// On older platform versions a PopupWindow needs a background for outside touches and the
		// back key to dismiss it. Subclasses can replace it through setBackGround.
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		// containID must exist in this layout, or initListener gets a null view.
		containView = layoutView.findViewById(containID);
	}

	/**
	 * 初始化popupwindow信息
	 */
	protected void initPopWindow(int width, int height) {
		LayoutInflater inflater = LayoutInflater.from(context);
		layoutView = inflater.inflate(layoutID, null);
		popWindow = new PopupWindow(layoutView, width, height);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		containView = layoutView.findViewById(containID);
	}

	private void initListener() {
		containView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// This restores the opacity dimmed by show(). setDismissListener replaces this listener,
		// so a subclass that calls it loses the restore unless its own listener sets alpha back.
		popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1.0f, (Activity) context);
			}
		});
	}

	protected void setBackGround(Drawable bg) {
		popWindow.setBackgroundDrawable(bg);
	}

	/**
	 * 显示弹出框
	 */
	public void show() {
		// Calling show() while the popup is visible does nothing, so update() is not repeated.
		if (!popWindow.isShowing()) {
			// A fresh copy of the layout is inflated only to check that containID exists. The
			// displayed content is still layoutView, anchored to the activity window.
			LayoutInflater inflater = LayoutInflater.from(context);
			View popView = inflater.inflate(layoutID, null);
			containView = popView.findViewById(containID);
			if (containView != null && popWindow != null) {
				// 必传值
				popWindow.update();
				popWindow.setFocusable(true);
				popWindow.setTouchable(true);
				popWindow.setAnimationStyle(R.style.popwindow_anim_style);
				popWindow.showAtLocation(((Activity) context).getWindow().getDecorView(),
						Gravity.CENTER, 0, 0);
				// This dims the activity behind the popup. The dismiss listener sets it back to
				// 1.0.
				setBackgroundAlpha(0.6f, (Activity) context);
			}
			// update() runs on every first show, even when the container was not found and the
			// window stayed hidden.
			update();
		}
	}

	public void dismiss() {
		// This does nothing when the popup is hidden, so repeated calls fire the dismiss listener
		// only once.
		if ((popWindow != null) && (popWindow.isShowing())) {
			popWindow.dismiss();
		}
	}

	protected void setDismissListener(PopupWindow.OnDismissListener dismissListener) {
		popWindow.setOnDismissListener(dismissListener);
	}

	/**
	 * Only affects the layout inflated for the check in later show() calls. The displayed layoutView is not
	 * reinflated.
	 */
	public void setLayoutID(int layoutID) {
		this.layoutID = layoutID;
	}

	/**
	 * 设置屏幕背景透明度
	 * 
	 * @param bgAlpha
	 */
	protected void setBackgroundAlpha(float bgAlpha, Activity mActivity) {
		// Window alpha ranges from 0 to 1, and the change takes effect only once the params are
		// set back on the window.
		WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		mActivity.getWindow().setAttributes(lp);
	}

}
