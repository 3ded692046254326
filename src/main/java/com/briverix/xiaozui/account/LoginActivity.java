/*
 * Collects an account and password, sends them to the login action, and on a successful reply
 * copies the returned profile into static AppInfo fields and persists it before closing. The login
 * button and the keyboard's Done action on the password field both go through startActionLogin.
 * That method checks that neither field is empty, starts ActionAccountLoginUp with the shared
 * handler, and disables the button. The handler gets the reply on the main thread and passes it to
 * doActionAccountLoginRet. Editing the account field resets the avatar to a default image, and
 * focusing the password field scrolls the form to the bottom.
 */
package com.briverix.xiaozui.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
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
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.account.ActionAccountLoginUp;
import com.briverix.xiaozui.service.account.ModelInAccountLoginUp;
import com.briverix.xiaozui.service.account.ModelOutAccountLoginUp;
import com.briverix.xiaozui.service.common.DeviceUtil;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.ui.CircleImageView;

/*******************************************************************************
 * 登陆
 *
 */
public class LoginActivity extends BaseActivity implements
		OnEditorActionListener {

	private EditText mEtAccount;
	private EditText mEtPassword;
	private TextView mTvForget;
	private CircleImageView mIvAvater;
	private Button mBtnLogin;
	private ScrollView mScrollView;
	/**
	 * Snapshot of the submitted credentials, read back in doActionAccountLoginRet to fill AppInfo,
	 * so the stored values are the ones that were sent rather than the fields' current text.
	 */
	private String mUserAccount;
	private String mUserPassword;
	
	/**
	 * 忘记密码点击事件
	 */
	private OnClickListener forgetListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			startActivity(new Intent(LoginActivity.this, ForgetPhoneActivity.class));
		}
	};
	
	/**
	 * 登陆点击事件
	 */
	private OnClickListener loginListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			startActionLogin();

		}
	};
	
	/**
	 * 文本监听器
	 */
	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Any change to the account text resets the avatar to the default drawable; the
			// watcher is attached after initData, so prefilling the account there does not trigger
			// this reset.
			mIvAvater.setImageDrawable(getResources().getDrawable(R.drawable.view_more_avatar));
		}
	};
	
	/**
	 * 密码框焦点监听器
	 */
	private OnFocusChangeListener touchListener = new OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if(hasFocus){
				// Only gaining focus scrolls; losing focus does nothing.
				changeScrollView();
			}
		}
	};
	
	private final int ACTION_ACCOUNT_LOGIN = 1;//登陆
	
	private final int RESULT_CODE_LOGIN = 2;//登陆结果码
	
	/**
	 * A reply whose user id equals this string is treated as "no user logged in" by
	 * doActionAccountLoginRet.
	 */
	private final String UID_EMPTY = "0";//未登陆状态的userId
	/**
	 * 消息处理器
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// arg1 of zero means the request itself completed and the reply is dispatched by what;
			// any other arg1 is an error code handed to NetConnect.showError, and in that branch
			// closeLoading is not called.
			if (msg.arg1 == 0) {
				switch (msg.what) {
				
				case ACTION_ACCOUNT_LOGIN:
					doActionAccountLoginRet(msg.getData());
					break;
				}
				closeLoading();
			} else {
				NetConnect.showError(LoginActivity.this, msg.arg1);
			}
			// Runs for every message, success or error, undoing the disable in startActionLogin so
			// the user can retry.
			mBtnLogin.setEnabled(true);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// Widgets must be bound first because initData and initLisener use the fields; initData
		// runs before initLisener so its setText does not reach the account watcher.
		initWidgets();
		initData();
		initLisener();
	}

	private void initWidgets() {
		mEtAccount = (EditText) findViewById(R.id.et_login_account);//帐号
		mEtPassword = (EditText) findViewById(R.id.et_login_password);//密码
		mTvForget = (TextView) findViewById(R.id.tv_login_forget_password);//忘记密码
		mIvAvater = (CircleImageView) findViewById(R.id.im_login_name_head);//头像
		mBtnLogin = (Button) findViewById(R.id.btn_login_login);//登陆
		mScrollView = (ScrollView) findViewById(R.id.sv_login);
		setActionBarTitle(R.string.string_login_title);//标题
	}

	/**
	 * 初始化监听器
	 */
	private void initLisener() {
		mTvForget.setOnClickListener(forgetListener);
		mEtAccount.addTextChangedListener(watcher);
		mBtnLogin.setOnClickListener(loginListener);
		mEtPassword.setOnFocusChangeListener(touchListener);
		mEtPassword.setOnEditorActionListener(this);
	}


	private void initData() {
		// Prefills the last stored account; null and empty are both skipped.
		if(AppInfo.userAccount != null && !AppInfo.userAccount.isEmpty()){
			mEtAccount.setText(AppInfo.userAccount);
		}
		if(AppInfo.userAvatar != null && !AppInfo.userAvatar.isEmpty()){
		
		}
	}

	
	/**
	 * 开始登陆
	 */
	private void startActionLogin() {
		if (!NetConnect.isOpenNetwork(this)) {
		} else {
			mUserAccount = String.valueOf(mEtAccount.getText());
			mUserPassword = String.valueOf(mEtPassword.getText());
			// The account is checked before the password, so at most one toast appears per
			// attempt.
			if(TextUtils.isEmpty(mUserAccount)){
				Toast.makeText(this, getResources().getString(R.string.string_login_phone_empty), Toast.LENGTH_SHORT).show();
			}else if(TextUtils.isEmpty(mUserPassword)){
				Toast.makeText(this, getResources().getString(R.string.string_login_password_empty), Toast.LENGTH_SHORT).show();
			}else
			{	
				
				String device_token = UmengRegistrar.getRegistrationId(LoginActivity.this);   //此行代码可在application中执行
				LogUtil.out("device_token:" + device_token);
				// The login payload carries the credentials, the value from DeviceUtil.getDevice()
				// and the push registration id from UmengRegistrar.
				ModelOutAccountLoginUp data = new ModelOutAccountLoginUp(mUserAccount, mUserPassword, DeviceUtil.getDevice(), device_token);	
				ActionAccountLoginUp action = new ActionAccountLoginUp(
						ACTION_ACCOUNT_LOGIN, handler, data);
				action.startAction();
				// Disabled only after the request starts; the handler re-enables it when any reply
				// or error arrives.
				mBtnLogin.setEnabled(false);
			}
		}
	}
	
	/**
	 * 登陆数据处理
	 * @param data
	 */
	private void doActionAccountLoginRet(Bundle data){
		try {
			// The reply is a PostParam stored under "msg_data"; any exception while reading or
			// parsing it falls to the catch, which shows the disconnect toast and leaves the
			// screen open.
			PostParam param = (PostParam) data
					.getSerializable("msg_data");
			if (!ErrorRet.isError(this, param.getErrTypeHead(),
					param.getErrFromHead())) {
				ModelInAccountLoginUp loginData = ActionAccountLoginUp.getRetLoginFromParam(param);
				
				// For a user id of "0" the block is skipped but finish() still runs, so the screen
				// closes without updating AppInfo or setting RESULT_CODE_LOGIN; for example, a
				// u_id of "0" leaves the caller with the default result.
				if (!UID_EMPTY.equals(loginData.getU_id())) {	//登录成功
					//账户信息写入application
					AppInfo.userCode = loginData.getCode();
					AppInfo.userAccount = mUserAccount;
					AppInfo.userPassword = mUserPassword;
					AppInfo.userName = loginData.getUsername();
					AppInfo.userId = loginData.getU_id();
					AppInfo.userAvatar = loginData.getAvatar();
					AppInfo.userNickname = loginData.getNickname();
					AppInfo.userBirthday = loginData.getBirthday();
					AppInfo.userSex = loginData.getGender();
					AppInfo.userTel = loginData.getTel();
					AppInfo.userEmail = loginData.getEmail();
					AppInfo.userLevel = loginData.getLevel_id();
					AppInfo.userAq = loginData.getAq();
					AppInfo.userEq = loginData.getEq();
					TestinAgent.setUserInfo(AppInfo.userName);   //测试用的
					//写入共享参数
					((AppMain) getApplication()).writeUserAllInfo();
					// Result code 2 tells the launching activity that a login succeeded.
					setResult(RESULT_CODE_LOGIN);
				}
				finish();
			}
		}catch (Exception e) {
			Toast.makeText(this, getResources().getString(R.string.string_netconnect_disconnect), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		// Done on the password field starts the same path as the login button; returning false
		// lets the default editor handling run as well.
		case EditorInfo.IME_ACTION_DONE:
			startActionLogin();
			break;
		default:
			break;
		}
		return false;
	}
	
	/**
	 * 使scrollview滚到最底部
	 */
	private void changeScrollView(){
		// The target y is the ScrollView's own height, which ScrollView limits to its scroll
		// range.
		mScrollView.smoothScrollTo(0, mScrollView.getHeight());
	}

	@Override
	protected void onPause() {
		super.onPause();
		// MobclickAgent.onPause and onResume are called in matching pairs from the activity
		// lifecycle.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

}
