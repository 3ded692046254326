/*
 * Shows a single image that, when tapped, opens MipcaActivityCapture and closes itself. The resume
 * and pause hooks tell MobclickAgent when the screen is shown and hidden.
 */
package com.briverix.xiaozui.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;

/**
 * 
 * ClassName:FindNothingActivity 
 * Desc: 从关注项中扫描无相关产品
 */
public class FindNothingActivity extends BaseActivity {

	private ImageView mBackground; 									// 背景图片
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_nothing);
		initWidget();				//初始化控件
		initListeners();			//初始化监听器
	}
	
	/**
	 * 初始化控件
	 */
	private void initWidget() {
		mBackground = (ImageView) findViewById(R.id.iv_find_product_nothing);
		
	}
	
	/**
	 * 初始化Listeners
	 */
	private void initListeners() {
		mBackground.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(FindNothingActivity.this, MipcaActivityCapture.class));
				// Finishing here means pressing Back in the capture screen does not return to this
				// screen.
				finish();
			}
		});
	}
	
	/** 
     * 在Activity的onResume中调用mobclickAgent的onResume函数
     */
	@Override
	protected void onResume() {
		//在开始计时进行统计
		super.onResume();
		MobclickAgent.onResume(this);
		
	}
	
	/** 
	 * 在Activity的onPause中调用mobclickAgent的onPause函数
	 */
	@Override
	protected void onPause() {
		// 结束计时
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
