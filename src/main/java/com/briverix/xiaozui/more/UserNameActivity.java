/*
 * Edits either the account name or the nickname in one text field. The mode is chosen by which of
 * the "userName" and "userNickname" extras is non-empty, and the account name takes precedence.
 * Tapping the button sends the text through the account-setting service. The reply reaches
 * doActionAccountSetting through mHandler, which on success caches the new value in AppInfo,
 * returns it to UserDataActivity under the same key, and finishes. The userName and nickName
 * fields keep the extras for the life of the screen and decide the mode in initData,
 * updateUserName and the result method alike.
 */
package com.briverix.xiaozui.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.account.ActionAccountSetting;
import com.briverix.xiaozui.service.account.ModelOutAccountSetting;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.tool.ErrorRet;

import org.json.JSONException;

public class UserNameActivity extends BaseActivity implements View.OnClickListener {
	/** 设置用户name */
	private final int ACTIONID_ACCOUNT_SETTING = 1;
	private EditText etUserName;
	private Button btnUserName;
	private TextView tvHint;
	private String userName = null;
	private String nickName = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_name);
		initWidgets();
		initListeners();
		initData();
	}

	private void doActionAccountSetting(Bundle data) {
		PostParam param = (PostParam) data.getSerializable("msg_data");
		try{
			// On an error reply, ErrorRet handles it and the screen stays open.
			if (!ErrorRet.isError(UserNameActivity.this, param.getErrTypeHead(), param.getErrFromHead())) {
				String name = String.valueOf(etUserName.getText());
				// The mode is taken from the original extras, not the new text. The result key
				// matches the mode, and the new name is also cached in AppInfo.
				if (!TextUtils.isEmpty(userName)) {
					AppInfo.userAccount = name;
					Intent usernameIntent = new Intent(this, UserDataActivity.class);
					usernameIntent.putExtra("userName", name);
					setResult(RESULT_OK, usernameIntent);
					
				} else if (!TextUtils.isEmpty(nickName)) {
					AppInfo.userNickname = name;
					Intent nicknameIntent = new Intent(this, UserDataActivity.class);
					nicknameIntent.putExtra("userNickname", name);
					setResult(RESULT_OK, nicknameIntent);
				}
				
				// Finishes even when neither extra was set, in which case no result is set.
				finish();
			}
		}catch(Exception e){
			Toast.makeText(UserNameActivity.this, R.string.string_error_tip, Toast.LENGTH_SHORT).show();
		}
	}

	// 初始化控件
	private void initWidgets() {
		etUserName = (EditText) findViewById(R.id.et_user_name);
		btnUserName = (Button) findViewById(R.id.btn_user_name);
		tvHint = (TextView) findViewById(R.id.tv_user_name_hint);
	}

	// 初始化监听器
	private void initListeners() {
		btnUserName.setOnClickListener(this);
	}

	// 初始化数据
	private void initData() {
		Intent intent = getIntent();
		userName = intent.getStringExtra("userName");
		nickName = intent.getStringExtra("userNickname");

		// With neither extra, the screen is titled for nickname editing, but updateUserName sets
		// no field because it checks the same extras.
		if (!TextUtils.isEmpty(userName)) {
			etUserName.setText(userName);

			setTitle(R.string.string_user_name_update);
			etUserName.setHint(R.string.string_user_info_your_name);
		} else if (!TextUtils.isEmpty(nickName)) {
			etUserName.setText(nickName);

			setTitle(R.string.string_user_nickname_update);
			tvHint.setVisibility(View.GONE);
		} else {
			setTitle(R.string.string_user_nickname_update);
			tvHint.setVisibility(View.GONE);
		}
	}

	/**
	 * 更新用户name
	 */
	private void updateUserName() {
		ModelOutAccountSetting modelOutAccountSetting = new ModelOutAccountSetting();
		if (!TextUtils.isEmpty(userName)) {
			// The text is sent as typed, with no trimming.
			modelOutAccountSetting.setUsername(String.valueOf(etUserName.getText()));

		} else if (!TextUtils.isEmpty(nickName)) {
			modelOutAccountSetting.setNickname(String.valueOf(etUserName.getText()));
		}
		
		// With the network closed, no request is made and no message is shown; a JSONException is
		// only printed.
		if (NetConnect.isOpenNetwork(UserNameActivity.this)) {
			try {
				ActionAccountSetting actionAccountSetting = new ActionAccountSetting(ACTIONID_ACCOUNT_SETTING, mHandler, modelOutAccountSetting);
				actionAccountSetting.startAction();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// arg1 0 is a completed call dispatched by msg.what; otherwise the error code goes to
			// NetConnect.showError without closeLoading.
			if (msg.arg1 == 0) {
				switch (msg.what) {
				case ACTIONID_ACCOUNT_SETTING:
					doActionAccountSetting(msg.getData());
					break;

				default:
					break;
				}

				closeLoading();
			} else {
				NetConnect.showError(UserNameActivity.this, msg.arg1);
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Only the save button is registered with this listener, so other ids fall through to the
		// default case.
		switch (v.getId()) {
		case R.id.btn_user_name:
			updateUserName();
			break;

		default:
			break;
		}
	}
}
