/*
 * Takes a phone number for binding, validates it on the device, and requests a bind captcha for it
 * from the server. mHandler receives the reply. If ErrorRet reports no error,
 * ValidatePhoneActivity starts with the number in the "userPhone" extra. currentPhone carries the
 * submitted number from the click to that reply.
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

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener{
	
	private EditText etBindPhone;
	private Button btnBindPhone;
	
	/**
	 * Overwritten on every submit. The handler reads it later, so a second tap before the reply
	 * changes which number is forwarded.
	 */
	private String currentPhone = null;
	private final int ACTIONID_ACCOUNT_REGCAPTCHA = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		initWidgets();
		initListeners();
	}
	
	private void initWidgets() {
		
		etBindPhone = (EditText) findViewById(R.id.et_bind_phone);
		btnBindPhone = (Button) findViewById(R.id.btn_bind_phone);
		
		setTitle(R.string.string_bind_phone_title);
	}
	
	private void initListeners() {
		
		btnBindPhone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_bind_phone:
			doBindPhone();
			break;

		default:
			break;
		}
	}
	
	private void doBindPhone() {
		// An empty field, or one that RegexCheck rejects, shows a toast and sends nothing. A valid
		// number is sent only when isOpenNetwork returns true.
		currentPhone = String.valueOf(etBindPhone.getText());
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
			// Only an arg1 of 0 reaches the reply handling and closeLoading; other values go to
			// NetConnect.showError as an error code.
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
				NetConnect.showError(BindPhoneActivity.this, msg.arg1);
			}
		};
	};

	private void doActionAccountRegaptcha(Bundle bundle) {
		PostParam retParam = (PostParam) bundle
				.getSerializable("msg_data");
		try {
			// Any exception while reading the reply headers is caught and printed, so a bad reply
			// leaves the user on this screen.
			if (!ErrorRet.isError(BindPhoneActivity.this, retParam.getErrTypeHead(),
					retParam.getErrFromHead())) {
				Intent intent = new Intent(BindPhoneActivity.this,
						ValidatePhoneActivity.class);
				intent.putExtra("userPhone", currentPhone);
				startActivity(intent);
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
