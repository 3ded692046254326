/*
 * Signs up with an account string and a password in one request, then stores the returned profile
 * as the current user. The account string gets an e-mail check when it contains "@". The commit
 * button's enabled state follows the agreement checkbox. Commit, or Done in the password box while
 * agreed, runs startActionRegCaptcha, which validates input, remembers the submitted credentials
 * and starts ActionAccountRegisterUp. The handler passes successful replies to
 * doActionAccountRegisterUpRet, which fills AppInfo, saves it through AppMain, sets result code 1
 * and finishes. The form scrolls down when the password box gains focus.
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
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.testin.agent.TestinAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengRegistrar;
import com.briverix.util.log.LogUtil;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.app.AppMain;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.more.UserAgreementActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.account.ActionAccountLoginUp;
import com.briverix.xiaozui.service.account.ActionAccountRegisterUp;
import com.briverix.xiaozui.service.account.ModelInAccountLoginUp;
import com.briverix.xiaozui.service.account.ModelOutAccountRegisterUp;
import com.briverix.xiaozui.service.common.DeviceUtil;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.tool.RegexCheck;

public class RegisterPhoneActivity extends BaseActivity implements
		OnEditorActionListener {

	/**
	 * Shortest accepted account length: "abc" (3 characters) is rejected, "abcd" passes.
	 */
	private static final int MIN_LENGTH = 4;

	private EditText mEtAccount, mEtPassword;

	private ImageButton mBtnClear;

	private CheckBox mCbAgree;

	private Button mBtnCommit;

	private TextView mTvAgreement;

	/** Account and password the pending registration was sent with. */
	private String mRequestedAccount, mRequestedPassword;

	private ScrollView mScrollView;

	private View.OnClickListener clearPhoneListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mEtAccount != null) {
				mEtAccount.setText("");
			}
		}
	};

	private OnClickListener agreementListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			startActivity(new Intent(RegisterPhoneActivity.this,
					UserAgreementActivity.class));
		}
	};

	private OnClickListener agreeListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The commit button's enabled state follows the checkbox on every click.
			if (((CheckBox) v).isChecked()) {
				setNextEnable(true);
			} else {
				setNextEnable(false);
			}
			LogUtil.out("isChecked():" + ((CheckBox) v).isChecked());
		}
	};

	protected View.OnClickListener commitLisener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			startActionRegCaptcha();
		}
	};

	/**
	 * Action id, matched against Message.what in the handler.
	 */
	private final int ACTION_ACCOUNT_REGISTERUP = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_phone);
		initWidgets();
		initLisener();
	}

	private void initWidgets() {
		this.mEtAccount = (EditText) findViewById(R.id.et_register_phone);
		this.mEtPassword = (EditText) findViewById(R.id.et_register_phone_password);
		this.mBtnClear = (ImageButton) findViewById(R.id.btn_register_phone_clear);
		this.mCbAgree = (CheckBox) findViewById(R.id.cb_register_agree);
		this.mBtnCommit = (Button) findViewById(R.id.btn_register_phone_code);
		this.mTvAgreement = (TextView) this
				.findViewById(R.id.tv_register_phone_agreement);
		this.mScrollView = (ScrollView) findViewById(R.id.sv_register);
		this.setActionBarTitle(R.string.string_register_phone_title);
	}

	private void initLisener() {
		// Each listener is attached only when its view was found in the layout.
		if (mBtnClear != null) {
			this.mBtnClear.setOnClickListener(clearPhoneListener);
		}
		if (mCbAgree != null) {
			this.mCbAgree.setOnClickListener(agreeListener);
		}
		if (mTvAgreement != null) {
			this.mTvAgreement.setOnClickListener(agreementListener);
		}
		if (mEtPassword != null) {
			this.mEtPassword.setOnFocusChangeListener(touchListener);
			this.mEtPassword.setOnEditorActionListener(this);
		}
		if (mBtnCommit != null) {
			this.mBtnCommit.setOnClickListener(commitLisener);
		}
	}

	private OnFocusChangeListener touchListener = new OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean arg1) {
			LogUtil.out("getFocus");
			LogUtil.out("arg1" + arg1);
			// Runs only when focus is gained; losing focus does nothing.
			if (arg1) {
				changeScrollView();
			}

		}
	};

	public void setNextEnable(boolean enable) {
		mBtnCommit.setEnabled(enable);
	}

	private void startActionRegCaptcha() {
		if (NetConnect.isOpenNetwork(this)) {
			String account = String.valueOf(mEtAccount.getText()).trim();
			boolean isEmpty = TextUtils.isEmpty(account);
			// An empty account fails both tests, since length 0 is already below MIN_LENGTH.
			if (MIN_LENGTH > account.length() | isEmpty) {
				Toast.makeText(
						this,
						this.getResources().getString(
								R.string.string_register_phone_less),
						Toast.LENGTH_SHORT).show();
			} else {
				// Only strings containing "@" get a format check; any other string of four or more
				// characters passes here.
				if (account.contains("@")) {
					if (!RegexCheck.checkEmail(account)) {
						Toast.makeText(
								this,
								this.getResources().getString(
										R.string.string_register_mail_error),
								Toast.LENGTH_SHORT).show();
						return;
					}
				}
				// The password is only checked for being non-blank, unlike the
				// RegexCheck.checkPassword test in RegisterPasswordActivity.
				if (TextUtils
						.isEmpty(String.valueOf(mEtPassword.getText()).trim())) {
					Toast.makeText(
							this,
							this.getResources().getString(
									R.string.string_register_password_empty),
							Toast.LENGTH_SHORT).show();
				} else {

					ModelOutAccountRegisterUp data = new ModelOutAccountRegisterUp(
							account, String.valueOf(mEtPassword.getText())
									.trim(), DeviceUtil.getDevice(),UmengRegistrar.getRegistrationId(this));
					ActionAccountRegisterUp action = new ActionAccountRegisterUp(
							ACTION_ACCOUNT_REGISTERUP, handler, data);
					// Saved before the request so the reply handler stores what was actually sent,
					// even if the fields change meanwhile.
					mRequestedAccount = account;
					mRequestedPassword = String.valueOf(mEtPassword.getText()).trim();
					action.startAction();
					// The handler re-enables it only if the agreement box is still checked.
					mBtnCommit.setEnabled(false);
				}
			}
		}
	}

	private Handler handler = new Handler() {

		public void handleMessage(Message handlerMsg) {
			// arg1 0 is a finished request, routed by what; other values are error codes for
			// NetConnect.showError, and closeLoading runs only on the success branch.
			if (handlerMsg.arg1 == 0) {
				switch (handlerMsg.what) {

				case ACTION_ACCOUNT_REGISTERUP:
					doActionAccountRegisterUpRet(handlerMsg.getData());
					break;

				default:
					break;
				}
				closeLoading();
			} else {
				NetConnect.showError(RegisterPhoneActivity.this,
						handlerMsg.arg1);
			}
			// Runs after success and error alike.
			mBtnCommit.setEnabled(mCbAgree.isChecked());
		}

	};

	/**
	 * A u_id equal to "0" means no usable user came back.
	 */
	private static final String UID_EMPTY = "0";
	private final int RESULT_CODE_REGISTER = 1;

	private void doActionAccountRegisterUpRet(Bundle data) {
		try {
			PostParam param = (PostParam) data.getSerializable("msg_data");
			if (!ErrorRet.isError(this, param.getErrTypeHead(),
					param.getErrFromHead())) {
				// The registration reply is parsed with the login reply's model, so the same
				// fields are read as at login.
				ModelInAccountLoginUp registerData = ActionAccountLoginUp
						.getRetLoginFromParam(param);
				// With u_id "0" nothing is stored and no result is set, yet the activity still
				// finishes below, leaving the default RESULT_CANCELED.
				if (!UID_EMPTY.equals(registerData.getU_id())) {
					AppInfo.userCode = registerData.getCode();
					// Account and password come from the values sent, not from the reply.
					AppInfo.userAccount = mRequestedAccount;
					AppInfo.userPassword = mRequestedPassword;
					AppInfo.userName = registerData.getUsername();
					AppInfo.userId = registerData.getU_id();
					AppInfo.userAvatar = registerData.getAvatar();
					AppInfo.userNickname = registerData.getNickname();
					AppInfo.userBirthday = registerData.getBirthday();
					AppInfo.userSex = registerData.getGender();
					AppInfo.userTel = registerData.getTel();
					AppInfo.userEmail = registerData.getEmail();
					AppInfo.userLevel = registerData.getLevel_id();
					AppInfo.userAq = registerData.getAq();
					AppInfo.userEq = registerData.getEq();

					// Tags Testin reports with the username before the data is saved.
					TestinAgent.setUserInfo(AppInfo.userName);
					((AppMain) getApplication()).writeUserAllInfo();
					((AppMain) getApplication()).writeAccountToPreference();

					// Result code 1 is set only after the user data has been stored.
					setResult(RESULT_CODE_REGISTER);
				}
				finish();
			}
		} catch (Exception e) {
			// Any failure while reading or storing the reply shows the disconnect message and
			// keeps this screen open.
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
		case EditorInfo.IME_ACTION_DONE:
			// Done submits only while the agreement box is checked, matching the button's enabled
			// state.
			if (mCbAgree.isChecked()) {
				startActionRegCaptcha();
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void changeScrollView() {
		// Scrolls to a y offset equal to the view's visible height; ScrollView limits the target
		// to its scroll range.
		mScrollView.smoothScrollTo(0, mScrollView.getHeight());
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng analytics session pause, paired with the onResume call below.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
