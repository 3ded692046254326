/*
 * Shows a full-screen pop-up holding one image, which callers load by URI through the Universal
 * Image Loader singleton with the avatar display options.
 */
package com.briverix.xiaozui.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.tool.ImageOptionsType;

public class BriverixPopLevelUp extends BriverixPopCommon {

	private ImageView imageView;
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptionsAvatar;
	
	public BriverixPopLevelUp(Context context) {
		// 分别传入布局R文件ID 和 Popwindow的容器ID
		super(context, R.layout.pop_feed_levelup, R.id.linlayout_pop_feed_levelup, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

	}

	@Override
	protected void initView() {
		imageView = (ImageView) layoutView.findViewById(R.id.iv_pop_feed_levelup);
	}

	@Override
	protected void initData() {
		imageLoader = ImageLoader.getInstance();
		imageOptionsAvatar = ImageOptionsType.imageOptionAvatar();
	}

	@Override
	public void update() {
		
	}

	public void setImagePath(String imagebg) {
		
		// Loading is asynchronous, so the image can arrive after the pop-up is already on screen.
		imageLoader.displayImage(imagebg, imageView, imageOptionsAvatar);
	}

}
