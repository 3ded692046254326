/*
 * Screen for entering a verification code sent to the phone number passed in the launching Intent,
 * with a countdown that must finish before resending is allowed. countDown starts a background
 * thread that posts one COUNT_DOWN message per second to the handler. The handler shows each
 * number, and at zero hides the countdown and enables the resend text. Submitting, by button or
 * keyboard Done, sends the code with codeType; a good reply opens RegisterPasswordActivity with
 * the phone number. The back key and the up button both ask for confirmation before finishing;
 * onStop stops the countdown, and onRestart starts a fresh one if resend is still disabled.
 */
package com.briverix.xiaozui.account;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.account.ActionAccountRegCaptcha;
import com.briverix.xiaozui.service.account.ActionAccountValidateCaptcha;
import com.briverix.xiaozui.service.account.ModelOutAccountRegCaptcha;
import com.briverix.xiaozui.service.account.ModelOutAccountValidateCaptcha;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.tool.ErrorRet;

/*******************************************************************************
 * 输入验证码Activity
 *
 */
public class RegisterCodeActivity extends BaseActivity implements
OnEditorActionListener{
	
	private TextView mTvPhone;
	
	private EditText mEtCode;
	
	private ImageButton mBtnClear;
	
	private Button mBtnCommit;
	
	private TextView mTvCountDown;
	
	private TextView mTvAfter;
	
	private TextView mTvResend;
	
	/**
	 * The thread driving the current countdown; each countDown call interrupts the previous one
	 * before replacing it.
	 */
	private Thread countDownThread;
	
	/**
	 * Read from the extras in initData; stays 0 when there are no extras.
	 */
	private int codeType;
	
	/**
	 * Key for the phone number, both read from this screen's extras and written into the extras
	 * for RegisterPasswordActivity.
	 */
	public static final String BUNDLE_PHONE_KEY = "phone";
	
	public static final String BUNDLE_CODE_TYPE = "codeType";
	
	/**
	 * 提交事件监听器
	 */
	protected OnClickListener commitLisener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			startActionValidateCaptcha();
		}
	};
	
	/**
	 * 清空验证码框监听器
	 */
	private OnClickListener clearCodeListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(mEtCode != null){
				mEtCode.setText("");
			}
		}
	};
	
	/**
	 * 重发手机验证码监听器
	 */
	private OnClickListener rensendCodeListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The countdown restarts at once, before the resend reply arrives.
			startActionRegCaptcha();
			countDown();
		}
	};
	
	/**
	 * Network replies and COUNT_DOWN ticks share one handler and are told apart by these what
	 * values.
	 */
	private final int ACTION_ACCOUNT_VALIDATECAPTCHA = 2; //ACTION 检查验证码 
	private final int COUNT_DOWN = 1;
	private final int ACTION_ACCOUNT_REGCAPTCHA = 3;
	private final String FLG_CONUT_DOWN = "count_down";
	
	/**
	 *  开启倒计时
	 */
	private void countDown(){
		mTvCountDown.setVisibility(View.VISIBLE);
		mTvAfter.setVisibility(View.VISIBLE);
		// Resend stays disabled until a tick of 0 reaches doActionCountdown; onRestart uses this
		// disabled state to detect an unfinished countdown.
		mTvResend.setEnabled(false);
		
		if(countDownThread != null){
			// Interrupting makes the old thread's sleep throw, and its catch returns, so two
			// threads do not post ticks at the same time.
			countDownThread.interrupt();
		}
		runflag = true;
		countDownThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				if(runflag)
				for(int i = 90; i >= 0; i--){
					try {
						Message message = new Message();
						message.what = COUNT_DOWN;
						Bundle bundle = new Bundle();
						bundle.putInt(FLG_CONUT_DOWN, i);
						message.setData(bundle);
						// Ticks go through the handler so that UI changes happen on the main
						// thread.
						handler.sendMessage(message);
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
						try {
							finalize();
						} catch (Throwable e1) {
							e1.printStackTrace();
						}
						return;
					}
				}
			}
		});
		countDownThread.start();
	}
	
	/**
	 * 停止倒计时
	 */
	private void stopCountDown(){
		// Clearing runflag and interrupting the thread during its sleep ends the countdown.
		runflag = false;
		if(countDownThread != null){
			countDownThread.interrupt();
		}
	}
	
	/**
	 * 消息处理器
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Tick messages are built with new Message(), so their arg1 is 0 and they take this
			// branch; closeLoading also runs on every tick.
			if (msg.arg1 == 0) {
				switch (msg.what) {
				case COUNT_DOWN:
					doActionCountdown(msg.getData());
					break;
				case ACTION_ACCOUNT_REGCAPTCHA:
					doActionAccountRegCaptchaRet(msg.getData());
					break;
				case ACTION_ACCOUNT_VALIDATECAPTCHA:
					doActionAccountValidateCaptchaRet(msg.getData());
					break;
				}
				closeLoading(); 
			}else
			{
				NetConnect.showError(RegisterCodeActivity.this, msg.arg1);
			}
			// Only validation replies re-enable the commit button, on success or error, undoing
			// the disable in startActionValidateCaptcha.
			if (msg.what == ACTION_ACCOUNT_VALIDATECAPTCHA) {
				mBtnCommit.setEnabled(true);
			}
		};
	};
	
	/**
	 * 检查验证码返回处理
	 * @param data
	 */
	private void doActionAccountValidateCaptchaRet(Bundle data){
		try {
			PostParam param = (PostParam) data.getSerializable("msg_data");
			if (!ErrorRet.isError(RegisterCodeActivity.this, param.getErrTypeHead(),
					param.getErrFromHead())) {	//返回状态没有错误
				//开启设置密码页面
				Intent intent = new Intent(this, RegisterPasswordActivity.class);
				// The phone number is forwarded trimmed from the TextView that initData filled.
				intent.putExtra(BUNDLE_PHONE_KEY, String.valueOf(mTvPhone.getText()).trim());
				startActivity(intent);
			}
		} catch (Exception e) {
			Toast.makeText(RegisterCodeActivity.this, getResources().getString(R.string.string_netconnect_disconnect), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 重新发送验证码返回
	 * @param data
	 */
	private void doActionAccountRegCaptchaRet(Bundle data){
		try {
			PostParam param = (PostParam) data.getSerializable("msg_data");
			// The boolean result is not used; on success nothing further happens.
			ErrorRet.isError(RegisterCodeActivity.this, param.getErrTypeHead(),
					param.getErrFromHead());
		} catch (Exception e) {
			Toast.makeText(RegisterCodeActivity.this, getResources().getString(R.string.string_netconnect_disconnect), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_code);
		
		initWidgets();
		// getExtras() may return null; initData then leaves the phone text unset and codeType at
		// 0.
		initData(getIntent().getExtras());
		initLisener();
		// The countdown starts as soon as the screen is created, so resend is disabled for the
		// first 90 seconds.
		countDown();
	}
	
	/**
	 * 初始化控件
	 */
	private void initWidgets(){
		mTvPhone = (TextView) findViewById(R.id.tv_register_code_phone);
		mEtCode = (EditText) findViewById(R.id.et_register_code_code);
		mBtnClear = (ImageButton) findViewById(R.id.btn_register_code_clear);
		mTvCountDown = (TextView) findViewById(R.id.tv_register_code_countdown);
		mTvAfter = (TextView) findViewById(R.id.tv_regidter_code_after);
		mTvResend = (TextView) findViewById(R.id.tv_register_code_resend);
		mBtnCommit = (Button) findViewById(R.id.btn_register_code_commit);
		
	}
	
	/**
	 * 初始化数据
	 */
	private void initData(Bundle bundle){
		if(bundle != null){
			mTvPhone.setText(bundle.getString(BUNDLE_PHONE_KEY));
			codeType = bundle.getInt(BUNDLE_CODE_TYPE);
		}
		setActionBarTitle(R.string.string_register_code_title);	//头部title
		// Only the binding type relabels the button; other types keep the label from the layout.
		if(codeType == ModelOutAccountValidateCaptcha.TYPE_BINDING){
			mBtnCommit.setText(getResources().getString(R.string.string_bind));
		}
	}
	
	/**
	 * 初始化监听器
	 */
	private void initLisener(){	
		if(mBtnClear != null)
			mBtnClear.setOnClickListener(clearCodeListener);
		if(mTvResend != null)
			mTvResend.setOnClickListener(rensendCodeListener);
		if(mBtnCommit != null)
			mBtnCommit.setOnClickListener(commitLisener);
		if(mEtCode != null)
			mEtCode.setOnEditorActionListener(this);
	}
	
	/**
	 * 开始发送验证码接口
	 */
	private void startActionRegCaptcha(){
		if (!NetConnect.isOpenNetwork(this)) {
		} else {
			// The phone number is sent as shown, without the trim applied when forwarding it.
			ModelOutAccountRegCaptcha data = new ModelOutAccountRegCaptcha(String.valueOf(mTvPhone.getText()));
			ActionAccountRegCaptcha action = new ActionAccountRegCaptcha(ACTION_ACCOUNT_REGCAPTCHA,
					handler, data);
			action.startAction();
		}
	}
	
	/**
	 *在手机注册完成后，按下一步，验证输入验证码是否与服务器的验证码匹配。验证通过后，输入注册密码。输错验证码，显示信息提示。
	 */
	private void startActionValidateCaptcha(){
		if (!NetConnect.isOpenNetwork(this)) {
		} else {
			// The code is trimmed first, so whitespace-only input counts as empty and gets the
			// toast.
			String code = String.valueOf(mEtCode.getText()).trim();
			if (TextUtils.isEmpty(code)) {
				Toast.makeText(this,
						getResources().getString(R.string.string_register_code_empty),
						Toast.LENGTH_SHORT).show();
			} else {
				ModelOutAccountValidateCaptcha data = new ModelOutAccountValidateCaptcha(code, codeType);
				ActionAccountValidateCaptcha action = new ActionAccountValidateCaptcha(ACTION_ACCOUNT_VALIDATECAPTCHA,
						handler, data);
				action.startAction();
				mBtnCommit.setEnabled(false);
			}
		}
	}
	
	/**
	 * 进行倒计时操作
	 */
	private void doActionCountdown(Bundle bundle){
		int countDownNo = bundle.getInt(FLG_CONUT_DOWN);
		// Ticks 90 through 1 are shown as text; the 0 tick hides the number and its label and
		// enables resend.
		if(countDownNo > 0){
			mTvCountDown.setText(String.valueOf(countDownNo));
		}else
		{
			mTvCountDown.setVisibility(View.GONE);
			mTvAfter.setVisibility(View.GONE);
			mTvResend.setEnabled(true);
		}
	}

	/**
	 * 显示退出注册dialog
	 */
	private void showDialog(){
		// The positive button finishes the activity; the negative button has no listener, so it
		// only dismisses the dialog.
		Dialog alertDialog = new AlertDialog.Builder(this).
	               setTitle(getResources().getString(R.string.string_register_code_dialog_title)).
	               setMessage(getResources().getString(R.string.string_register_code_dialog_content)).
	               setPositiveButton(getResources().getString(R.string.string_title_common_back), new DialogInterface.OnClickListener() {  
	                   @Override
	                   public void onClick(DialogInterface dialog,
	                   		int which){
	                	   finish();
	                   }
	               }).
	               setNegativeButton(getResources().getString(R.string.string_wait), null).
	               create();
		alertDialog.show();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up button is intercepted and answered with the confirm dialog; returning true
		// consumes it.
		if (item.getItemId() == android.R.id.home) {
			showDialog();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_DONE:
			startActionValidateCaptcha();
			break;
		default:
			break;
		}
		return false;
	}
	
	/**
	 * Set true by countDown and false by stopCountDown; the thread checks it once, before its loop
	 * starts.
	 */
	private boolean runflag = true;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true swallows the back key so the activity finishes only through the dialog.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			showDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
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
	
	/**
	 * 倒计时未结束时重新开始读秒
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// onStop stopped the thread but left resend disabled, so a new countdown starts from 90
		// rather than from the remaining seconds.
		if (!mTvResend.isEnabled()) {
			countDown();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops the tick thread whenever the screen is no longer visible.
		stopCountDown();
	}

}
