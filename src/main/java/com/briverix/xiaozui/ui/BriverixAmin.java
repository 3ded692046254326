package com.briverix.xiaozui.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briverix.xiaozui.R;

/**
 * Full-window pop-up showing a single image.
 */
public class BriverixAmin extends BriverixPopCommon {

	private ImageView mIvAminComment;

	public BriverixAmin(Context context) {
		// 分别传入布局R文件ID 和 Popwindow的容器ID
		super(context, R.layout.pop_feed_comment, R.id.lv_pop_feed_comment,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	protected void initView() {
		mIvAminComment = (ImageView) layoutView
				.findViewById(R.id.iv_pop_feed_comment);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void update() {

	}

	/**
	 * 开启小番茄进度条
	 * 
	 * @param resId
	 *            小番茄的进度条的id
	 */
	public void startAnimation(int resId) {
		show();
		// The drawable is looked up by name at runtime. getIdentifier returns 0 when no "tomato_1"
		// drawable exists in the app package.
		mIvAminComment.setImageResource(context.getResources().getIdentifier(
				"tomato_1", "drawable", context.getApplicationInfo().packageName));
		// Each step is posted 100 ms after the previous one on the UI thread, 25 steps in all,
		// and shows the next "tomato_" drawable when one exists.
		mIvAminComment.postDelayed(new Runnable() {
			private int i = 1;

			@Override
			public void run() {
				if (i >= 25) {
					return;
				}
				i++;
				int id = context.getResources().getIdentifier("tomato_" + i,
						"drawable", context.getApplicationInfo().packageName);
				if (id != 0) {
					mIvAminComment.setImageResource(id);
				}
				mIvAminComment.postDelayed(this, 100);
			}
		}, 100);
	}

	/**
	 * 关闭小番茄动画
	 */
	public void stopAnimation() {
		// Only closes a visible window. The base dismiss listener then restores the background
		// alpha.
		dismiss();
	}
}
