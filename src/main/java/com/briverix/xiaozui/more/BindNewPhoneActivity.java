/*
 * Lets the user type a new phone number, checks it locally, and asks the server to send a bind
 * captcha to it. The reply arrives on mHandler. When ErrorRet finds no error,
 * ValidatePhoneActivity is opened with the number under "userPhone". The number is kept in
 * currentPhone between the request and the reply.
 */
package com.briverix.xiaozui.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.account.ActionAccountBindCaptcha;
import com.briverix.xiaozui.service.account.ModelOutAccountBindCaptcha;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.tool.RegexCheck;

public class BindNewPhoneActivity extends BaseActivity implements View.OnClickListener{
	
	private EditText etBindNewPhone;
	private Button btnBindNewPhone;
	
	/**
	 * Set on each tap of the button and read when the captcha reply comes back, so it holds the
	 * last number submitted.
	 */
	private String currentPhone = null;
	private final int ACTIONID_ACCOUNT_REGCAPTCHA = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_new_phone);
		initWidgets();
		initListeners();
	}
	
	private void initWidgets() {
		
		etBindNewPhone = (EditText) findViewById(R.id.et_bind_new_phone);
		btnBindNewPhone = (Button) findViewById(R.id.btn_bind_new_phone);
		
		setTitle(R.string.string_bind_new_phone_title);
	}
	
	private void initListeners() {
		
		btnBindNewPhone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_bind_new_phone:
			doBindPhone();
			break;

		default:
			break;
		}
	}
	
	private void doBindPhone() {
		// Checks run in order: empty input, then the RegexCheck format, then the network. The
		// first two failures each show a toast, and a closed network sends nothing.
		currentPhone = String.valueOf(etBindNewPhone.getText());
		if (TextUtils.isEmpty(currentPhone)) {
			Toast.makeText(this, R.string.string_register_phone_empty, Toast.LENGTH_SHORT).show();
		} else if (!RegexCheck.checkPhoneNumber(currentPhone)) {
			Toast.makeText(this, R.string.string_friend_phone_number_error, Toast.LENGTH_SHORT)
			.show();
		} else if (NetConnect.isOpenNetwork(this)) {
			ModelOutAccountBindCaptcha outAccountBindCaptcha = new ModelOutAccountBindCaptcha(currentPhone, 1);
			ActionAccountBindCaptcha actionAccountRegaptcha = new ActionAccountBindCaptcha(
					ACTIONID_ACCOUNT_REGCAPTCHA, mHandler,
					outAccountBindCaptcha);
			actionAccountRegaptcha.startAction();
		}
	}
	
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// An arg1 of 0 means the request completed, so the reply is handled and closeLoading
			// is called. Any other arg1 is an error code passed to NetConnect.showError.
			if (msg.arg1 == 0) {
				switch (msg.what) {
				case ACTIONID_ACCOUNT_REGCAPTCHA:
					doActionAccountRegaptcha(msg.getData());
					break;

				default:
					break;
				}
				closeLoading();
			} else {
				NetConnect.showError(BindNewPhoneActivity.this, msg.arg1);
			}
		};
	};

	private void doActionAccountRegaptcha(Bundle bundle) {
		PostParam retParam = (PostParam) bundle
				.getSerializable("msg_data");
		try {
			// ErrorRet.isError inspects the error type and origin taken from the reply headers;
			// only a false result moves on to validation.
			if (!ErrorRet.isError(BindNewPhoneActivity.this, retParam.getErrTypeHead(),
					retParam.getErrFromHead())) {
				Intent intent = new Intent(BindNewPhoneActivity.this,
						ValidatePhoneActivity.class);
				intent.putExtra("userPhone", currentPhone);
				startActivity(intent);
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
