/*
 * Menu screen that shows the app version and routes taps to user info, about, user agreement, an
 * update check or logout. The update check and logout both report back through one handler. The
 * update result is shown as a toast, using the UmengUpdate built on the last update tap. A
 * successful logout clears the stored password, saves the account, and ends this screen with
 * result code 5.
 */
package com.briverix.xiaozui.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.briverix.util.log.LogUtil;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.app.AppMain;
import com.briverix.xiaozui.app.AppStatus;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.initilize.UmengUpdate;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.account.ActionAccountLogout;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.tool.ErrorRet;

public class MoreActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Action id for the logout request; it is also used as the result code passed to setResult
	 * after logging out.
	 */
	private static final int ACTIONID_ACCOUNT_LOG_OUT = 5;
	/**
	 * Toast text shown after a successful logout, telling the user they have logged out.
	 */
	private static final String LOG_OUT = "您已成功退出";
	/**
	 * Prefix placed before the version name shown in tvVersion.
	 */
	private static final String VERSION = "版本 ";
	
	private TextView tvVersion;
	private RelativeLayout layoutUserInfo;
	private RelativeLayout layoutAbout;
	private RelativeLayout layoutUpdate;
	private RelativeLayout layoutProtocol;
	private RelativeLayout layoutLogout;
	
	private UmengUpdate umengUpdate;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		
		initWidgets();
		initListeners();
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
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		finish();
		return false;
	}
	
	private void initWidgets() {
		tvVersion = (TextView) findViewById(R.id.tv_more_version);
		tvVersion.setText(VERSION + AppStatus.getVerName(this));
		layoutUserInfo = (RelativeLayout) findViewById(R.id.layout_more_user_info);
		layoutAbout = (RelativeLayout) findViewById(R.id.layout_more_about);
		layoutUpdate = (RelativeLayout) findViewById(R.id.layout_more_update);
		layoutProtocol = (RelativeLayout) findViewById(R.id.layout_more_user_protocol);
		layoutLogout = (RelativeLayout) findViewById(R.id.layout_more_log_out);
		
		setTitle(R.string.string_more);
	}
	private void initListeners() {
		layoutUserInfo.setOnClickListener(this);
		layoutAbout.setOnClickListener(this);
		layoutProtocol.setOnClickListener(this);
		layoutUpdate.setOnClickListener(this);
		layoutLogout.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.layout_more_user_info:
			startActivity(new Intent(this, UserDataActivity.class));
			break;
		case R.id.layout_more_about:
			startActivity(new Intent(this, AboutUsActivity.class));
			break;
		case R.id.layout_more_user_protocol:
			startActivity(new Intent(this, UserAgreementActivity.class));
			break;
		case R.id.layout_more_update:
			// A new UmengUpdate is made on each tap with this handler before the update check
			// starts, and showUpdateRet later reads its status.
			umengUpdate = new UmengUpdate(this, handler);
			UmengUpdateAgent.update(this);
			break;
		case R.id.layout_more_log_out:
			ActionAccountLogout actionAccountLogOut = new ActionAccountLogout(
					ACTIONID_ACCOUNT_LOG_OUT, handler);
			actionAccountLogOut.startAction();
			break;
		default:
			break;
		}
	}
	
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// what == 3 is the update-check result posted by UmengUpdate
			switch (msg.what) {
			case 3:
				showUpdateRet();
				break;

			default:
				break;
			}
			// This check also runs for the update message. With an arg1 of 0 it falls through to
			// dismissDialog; otherwise NetConnect.showError gets arg1.
			if (msg.arg1 == 0) {
				switch (msg.what) {
				case ACTIONID_ACCOUNT_LOG_OUT:
					doActionAccountLogOut(msg.getData());
					break;
				}
				NetConnect.dismissDialog(MoreActivity.this);
			} else {
				NetConnect.showError(MoreActivity.this, msg.arg1);
			}
		};
	};
	
	private void doActionAccountLogOut(Bundle data) {
		PostParam retParam = (PostParam) data.getSerializable("msg_data");
		try {
			if (!ErrorRet.isError(this, retParam.getErrTypeHead(), retParam.getErrFromHead())) {
				Toast.makeText(this, LOG_OUT, Toast.LENGTH_LONG).show();

				// The password is cleared before writeAccountToPreference runs, so that call sees
				// it as null.
				AppInfo.userPassword = null;
				((AppMain) getApplication()).writeAccountToPreference();
				// The caller gets result code 5 rather than RESULT_OK, and the screen closes only
				// when ErrorRet reports no error.
				setResult(ACTIONID_ACCOUNT_LOG_OUT);
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void showUpdateRet() {
		// Status 1 and any unlisted value show the already-latest toast; 2 shows WIFI off, 3 shows
		// request timed out, and 4 shows downloading update.
		int updateRet = umengUpdate.getUpdateStatus();
		switch (updateRet) {
		case 1:
			Toast.makeText(this, "当前是最新版本", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(this, "您的WIFI没有打开", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(this, "请求超时", Toast.LENGTH_SHORT).show();
			break;
		case 4:
			Toast.makeText(this, "正在下载更新...", Toast.LENGTH_SHORT).show();
			break;
		default:
			Toast.makeText(this, "当前是最新版本", Toast.LENGTH_SHORT).show();
			break;
		}
	}
	@Override
	public void finish() {
		super.finish();
		LogUtil.out("more finish");
	}
	
}
