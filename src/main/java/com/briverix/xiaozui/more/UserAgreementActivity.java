/*
 * Displays the user agreement from a static layout and sets its title; onResume and onPause
 * forward the lifecycle to MobclickAgent so Umeng can record time on the page.
 */
package com.briverix.xiaozui.more;

import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;

/**
 * 用户协议, opened from register, forgot password, bind phone and more.
 */
public class UserAgreementActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_agreement);
		
		setTitle(R.string.string_more_user_protocol);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
