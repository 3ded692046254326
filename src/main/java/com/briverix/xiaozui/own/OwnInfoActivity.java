/*
 * Personal page whose four image buttons each open another screen: QR capture, the message box,
 * more options and suggestions. Resume and pause are reported to Umeng analytics.
 */
package com.briverix.xiaozui.own;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.find.MipcaActivityCapture;
import com.briverix.xiaozui.message.MessageBoxActivity;
import com.briverix.xiaozui.more.MoreActivity;

public class OwnInfoActivity extends Activity implements View.OnClickListener {
	
	private ImageView ivDiscovery;// 发现
	private ImageView ivMsg;// 消息
	private ImageView ivMore;// 更多
	private ImageView ivSuggestion;// 意见反馈

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_own_info);
		
		initWidgets();
		initListeners();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// Paired with MobclickAgent.onPause below so the analytics session covers exactly the time
		// this screen is visible.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	private void initWidgets(){
		ivDiscovery = (ImageView)findViewById(R.id.iv_own_discovery);
		ivMsg = (ImageView)findViewById(R.id.iv_own_msg);
		ivMore = (ImageView)findViewById(R.id.iv_own_more);
		ivSuggestion = (ImageView)findViewById(R.id.iv_own_suggestion);
	}
	
	private void initListeners(){
		ivDiscovery.setOnClickListener(this);
		ivMsg.setOnClickListener(this);
		ivMore.setOnClickListener(this);
		ivSuggestion.setOnClickListener(this);
	}

	@Override
	public void onClick(View v){
		// Each target is started without finishing this activity, so Back returns here.
		switch(v.getId()){
		case R.id.iv_own_discovery:
			startActivity(new Intent(OwnInfoActivity.this, MipcaActivityCapture.class));
			break;
		case R.id.iv_own_msg:
			Intent msgIntent = new Intent(this, MessageBoxActivity.class);
			startActivity(msgIntent);
			break;
		case R.id.iv_own_more:
			startActivity(new Intent(OwnInfoActivity.this, MoreActivity.class));
			break;
		case R.id.iv_own_suggestion:
			Intent suggestionIntent = new Intent(this, SuggestionActivity.class);
			startActivity(suggestionIntent);
			break;
		}
	}
	
}
