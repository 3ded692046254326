/*
 * Edits the account email. The current address arrives as an extra from UserDataActivity, and the
 * button sends the typed address as an account setting. The reply reaches doActionAccountSetting
 * through mHandler under ACTIONID_ACCOUNT_SETTING; a reply without error hands the address back as
 * the activity result and closes the screen.
 */
package com.briverix.xiaozui.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.account.ActionAccountSetting;
import com.briverix.xiaozui.service.account.ModelOutAccountSetting;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.tool.ErrorRet;

import org.json.JSONException;

public class UserEmailActivity extends BaseActivity implements OnClickListener {

	private EditText etUserEmail;
	private Button btnUserEmail;
	private String userEmail;
	private final int ACTIONID_ACCOUNT_SETTING = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_email);

		initWidgets();
		initListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so when the launching intent holds a non-empty address, the field
		// is reset to it each time the screen returns to the front.
		initData();
	}

	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// closeLoading runs only when arg1 is 0; other values go to NetConnect.showError.
			if (msg.arg1 == 0) {
				switch (msg.what) {
				case ACTIONID_ACCOUNT_SETTING:
					doActionAccountSetting(msg.getData());
					break;
				}
				closeLoading();
			} else {
				NetConnect.showError(UserEmailActivity.this, msg.arg1);
			}
		}
	};

	private void doActionAccountSetting(Bundle bundle) {
		PostParam postParam = (PostParam) bundle.getSerializable("msg_data");
		try {
			if (!ErrorRet.isError(this, postParam.getErrTypeHead(), postParam.getErrFromHead())) {
				Intent intent = new Intent(this, UserDataActivity.class);
				// Returns the address read from the field when the request was sent;
				// UserDataActivity shows it under REQUEST_CODE_EMAIL.
				intent.putExtra(UserDataActivity.intentEmail, userEmail);
				setResult(RESULT_OK, intent);
				finish();
			}
		} catch (Exception e) {
			Toast.makeText(UserEmailActivity.this, R.string.string_error_tip,Toast.LENGTH_SHORT).show();
		}
	}

	private void initWidgets() {
		etUserEmail = (EditText) findViewById(R.id.et_user_email);
		btnUserEmail = (Button) findViewById(R.id.btn_user_email);
		setTitle(R.string.string_user_bind_email);
	}

	private void initListeners() {
		btnUserEmail.setOnClickListener(this);
	}

	private void initData() {
		userEmail = getIntent().getStringExtra(UserDataActivity.intentEmail);
		if (!TextUtils.isEmpty(userEmail)) {
			etUserEmail.setText(userEmail);
		}
	}

	private void updateEmail() {
		ModelOutAccountSetting mUserSetting = new ModelOutAccountSetting();
		// Whitespace-only text is not empty and is sent as it is; only a field with no characters
		// shows the toast.
		userEmail = String.valueOf(etUserEmail.getText());
		if (TextUtils.isEmpty(userEmail)) {
			Toast.makeText(this, R.string.string_bind_email_null,Toast.LENGTH_SHORT).show();
		} else{
			mUserSetting.setEmail(userEmail);
			// Offline nothing is sent and the screen stays open.
			if (NetConnect.isOpenNetwork(this)) {
				try {
					ActionAccountSetting actionSetting = new ActionAccountSetting(ACTIONID_ACCOUNT_SETTING, mHandler, mUserSetting);
					actionSetting.startAction();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_user_email:
			updateEmail();
			break;
		}
	}

}
