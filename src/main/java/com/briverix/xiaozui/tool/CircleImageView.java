/*
 * Adds nothing to ui.CircleImageView: each of its three constructors passes straight to the
 * matching parent one, so a layout naming this class draws exactly the same round avatar.
 */
package com.briverix.xiaozui.tool;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 日程详情页用的圆形头像，与ui.CircleImageView相同（布局中须写本类的全名）。
 */
public class CircleImageView extends com.briverix.xiaozui.ui.CircleImageView {

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
