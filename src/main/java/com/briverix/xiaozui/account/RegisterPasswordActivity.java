/*
 * Second registration step: takes a password for the phone number passed in the "phone" extra and
 * sends an account-register request. The commit button and the keyboard's Done action both run
 * startActionRegister. It checks the network, validates the password and starts
 * ActionAccountRegister with the handler. A successful reply opens RegisterNameActivity for
 * profile details.
 */
package com.briverix.xiaozui.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengRegistrar;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.account.ActionAccountRegister;
import com.briverix.xiaozui.service.account.ModelOutAccountRegister;
import com.briverix.xiaozui.service.common.DeviceUtil;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.tool.RegexCheck;

public class RegisterPasswordActivity extends BaseActivity implements
		OnEditorActionListener {

	/**
	 * Extras key under which the launching screen must put the phone number; initdata reads it.
	 */
	public static final String BUNDLE_PHONE_KEY = "phone";

	/**
	 * Stays null when the activity starts without extras, and is then passed to
	 * ModelOutAccountRegister as null.
	 */
	private String phoneValue;

	private EditText mEtPassword;

	private Button mBtnCommit;

	/**
	 * Matched against Message.what in the handler.
	 */
	private final int ACTION_ACCOUNT_REGISTER = 1;

	protected View.OnClickListener commitLisener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			startActionRegister();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_password);
		initWidgets();
		initdata(getIntent().getExtras());
		initLisener();
	}

	private void initWidgets() {
		this.mEtPassword = (EditText) findViewById(R.id.et_register_password_password);
		this.mBtnCommit = (Button) findViewById(R.id.btn_register_password_commit);
		this.setActionBarTitle(R.string.string_register_password_title);
	}

	private void initdata(Bundle bundle) {
		if (bundle != null) {
			phoneValue = bundle.getString(BUNDLE_PHONE_KEY);
		}
	}

	private void initLisener() {
		this.mBtnCommit.setOnClickListener(commitLisener);
		this.mEtPassword.setOnEditorActionListener(this);
	}

	private void startActionRegister() {
		// Nothing further happens here when the network check fails.
		if (NetConnect.isOpenNetwork(this)) {
			String password = String.valueOf(mEtPassword.getText()).trim();
			// Trimming comes first, so a password of only spaces counts as empty; the format check
			// runs only on non-empty input.
			if (TextUtils.isEmpty(password)) {
				Toast.makeText(
						this,
						this.getResources().getString(
								R.string.string_register_password_empty),
						Toast.LENGTH_SHORT).show();
			} else if (!RegexCheck.checkPassword(password)) {
				Toast.makeText(
						this,
						this.getResources().getString(
								R.string.string_register_password_error),
						Toast.LENGTH_SHORT).show();
			} else {
				// The device id and the Umeng push registration id are sent along with the phone
				// and password.
				ModelOutAccountRegister data = new ModelOutAccountRegister(
						phoneValue, password, 1, DeviceUtil.getDevice(), UmengRegistrar.getRegistrationId(this));
				ActionAccountRegister action = new ActionAccountRegister(
						ACTION_ACCOUNT_REGISTER, handler, data);
				action.startAction();
			}
		}
	}

	private Handler handler = new Handler() {

		public void handleMessage(Message handlerMsg) {
			// arg1 0 means a finished request, routed by what; other values are error codes shown
			// by NetConnect.showError, and closeLoading is called only on this branch.
			if (handlerMsg.arg1 == 0) {
				switch (handlerMsg.what) {

				case ACTION_ACCOUNT_REGISTER:
					doActionAccountRegisterRet(handlerMsg.getData());
					break;

				default:
					break;
				}
				closeLoading();
			} else {
				NetConnect.showError(RegisterPasswordActivity.this,
						handlerMsg.arg1);
			}
		}

	};

	private void doActionAccountRegisterRet(Bundle data) {
		try {
			PostParam param = (PostParam) data.getSerializable("msg_data");
			if (!ErrorRet.isError(this, param.getErrTypeHead(),
					param.getErrFromHead())) {
				// Started without extras, so RegisterNameActivity shows no avatar; this screen
				// stays on the back stack beneath it.
				Intent intent = new Intent(this, RegisterNameActivity.class);
				startActivity(intent);
			}
		} catch (Exception e) {
			Toast.makeText(
					this,
					this.getResources().getString(
							R.string.string_netconnect_disconnect),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		// Done on the keyboard submits just as the commit button does.
		case EditorInfo.IME_ACTION_DONE:
			startActionRegister();
			break;
		default:
			break;
		}
		// Returning false leaves the editor event unconsumed.
		return false;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
