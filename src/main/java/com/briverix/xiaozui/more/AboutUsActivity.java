/*
 * Shows the about screen: onCreate inflates the layout, fills the version label with a fixed
 * prefix followed by the version name AppStatus returns for this context, and sets the title.
 * onResume and onPause report the page to the Umeng analytics agent.
 */
package com.briverix.xiaozui.more;

import android.os.Bundle;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppStatus;
import com.briverix.xiaozui.common.BaseActivity;

/**
 * 关于我们, opened from MoreActivity.
 */
public class AboutUsActivity extends BaseActivity {
	/**
	 * Prefix placed directly before the version name, so the label reads the prefix text and then,
	 * with no further separator, the version string.
	 */
	private static final String VERSION = "版本 ";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		
		TextView tvVersion = (TextView) findViewById(R.id.about_version_code);
		tvVersion.setText(VERSION + AppStatus.getVerName(this));
		setTitle(R.string.string_more_about);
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
