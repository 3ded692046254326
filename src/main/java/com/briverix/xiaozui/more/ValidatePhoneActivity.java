/*
 * Lets the user confirm a captcha sent to their phone during phone binding. Each onResume reads
 * the phone from the intent and starts a 90-second countdown on a background thread. Ticks and the
 * captcha reply both go through mHandler, so all view updates run on the main thread. A reply with
 * no error header opens UserDataActivity, and onStop stops the countdown.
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
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.account.ActionAccountValidateCaptcha;
import com.briverix.xiaozui.service.account.ModelOutAccountValidateCaptcha;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.tool.ErrorRet;

public class ValidatePhoneActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView tvValidateCode;
	private EditText etValidateCode;
	private Button btnValidateCode;
	private TextView tvChangePhone;
	private TextView tvCountDown;
	private TextView tvAfter;
	private TextView tvResend;
	
	private String currentPhone = null;
	
	/**
	 * Tags the captcha request and is the msg.what the handler switches on, so it must differ from
	 * COUNT_DOWN (1).
	 */
	private final int ACTIONID_ACCOUNT_VALIDATECAPTCHA = 5;
	
	/**
	 * Cleared by stopCountDown, but the thread reads it only once before its loop, so stopping a
	 * running count relies on the interrupt.
	 */
	private boolean runflag = true;
	 // 倒计时
    private final int COUNT_DOWN = 1;
    /**
     * Must match the literal "count_down" that doActionCountdown reads back.
     */
    private final String FLG_CONUT_DOWN = "count_down";
    private Thread countDownThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_validate_phone);
		initWidgets();
		initListeners();
	}
	
    @Override
    protected void onResume() {
    	super.onResume();
    	
    	initData();
    	// This runs on every resume, so coming back from another screen restarts the count at 90.
    	countDown();
    }
	
	private void initWidgets(){
		tvValidateCode = (TextView)findViewById(R.id.tv_validate_code);
		etValidateCode = (EditText)findViewById(R.id.et_validate_code);
		btnValidateCode = (Button)findViewById(R.id.btn_validate_code);
		tvChangePhone = (TextView)findViewById(R.id.tv_validate_code_change_phone);
		tvCountDown = (TextView)findViewById(R.id.tv_validate_code_countdown);
		tvAfter = (TextView)findViewById(R.id.tv_validate_code_after);
		tvResend = (TextView)findViewById(R.id.tv_validate_code_resend);
		
		setTitle(R.string.string_validate_phone_code);
	}
	
	private void initListeners(){
		btnValidateCode.setOnClickListener(this);
		tvChangePhone.setOnClickListener(this);
	}
	
	private void initData(){
		Intent intentForData = getIntent();
		// Without a "userPhone" extra the note keeps its layout text.
		currentPhone = intentForData.getStringExtra("userPhone");
		if(!TextUtils.isEmpty(currentPhone)){
			tvValidateCode.setText(getResources().getString(R.string.string_register_code_note)+currentPhone);
		}
	}
	
	@Override
	public void onClick(View v){
		switch(v.getId()){
		case R.id.btn_validate_code:
			startActionValidateCaptcha();
			break;
		case R.id.tv_validate_code_change_phone:
			Intent newphoneIntent = new Intent(this, BindNewPhoneActivity.class);
			startActivity(newphoneIntent);
			finish();
			break;
		}
	}
	/**
	 * When isOpenNetwork returns false it has already shown a toast, so nothing else happens. A
	 * blank or whitespace-only code gets a toast; otherwise the reply arrives on mHandler with
	 * what 5.
	 */
	private void startActionValidateCaptcha(){
		if(NetConnect.isOpenNetwork(this)){
			String code = String.valueOf(etValidateCode.getText()).trim();
			if(TextUtils.isEmpty(code)){
				Toast.makeText(this,getResources().getString(R.string.string_register_code_empty), Toast.LENGTH_SHORT).show();
			}else{
				ModelOutAccountValidateCaptcha data = new ModelOutAccountValidateCaptcha(code, ModelOutAccountValidateCaptcha.TYPE_BINDING);
				ActionAccountValidateCaptcha action = new ActionAccountValidateCaptcha(ACTIONID_ACCOUNT_VALIDATECAPTCHA, mHandler, data);
				action.startAction();
			}
		}
	}
	
	private void doActionAccountValidateCaptcha(Bundle bundle){
			// A missing "msg_data" leaves pp null; the resulting exception is caught below and
			// shows the disconnected message.
			PostParam pp = (PostParam)bundle.getSerializable("msg_data");
			try {
				if(!ErrorRet.isError(ValidatePhoneActivity.this,pp.getErrTypeHead(), pp.getErrFromHead())){
					Intent intent = new Intent(ValidatePhoneActivity.this, UserDataActivity.class); 
		    		// If UserDataActivity is already in the task, the activities above it,
		    		// including this one, are cleared.
		    		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			} catch (Exception e) {
					Toast.makeText(ValidatePhoneActivity.this,getResources().getString(R.string.string_netconnect_disconnect),Toast.LENGTH_SHORT).show();
			}
	}
	
    private void countDown() {
    	tvCountDown.setVisibility(View.VISIBLE);
    	tvAfter.setVisibility(View.VISIBLE);
    	tvResend.setEnabled(false);
    	
    	// Stops an older countdown thread so two threads never post ticks at once.
    	if(countDownThread != null){
    		countDownThread.interrupt();
    	}
    	runflag = true;
    	countDownThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
		        if(runflag){
		            // Posts 91 ticks, from 90 down to 0, one second apart.
		            for (int i = 90; i >= 0; i--) {
		                try {
		                    Message message = new Message();
		                    message.what = COUNT_DOWN;
		                    Bundle bundle = new Bundle();
		                    bundle.putInt(FLG_CONUT_DOWN, i);
		                    message.setData(bundle);
		                    mHandler.sendMessage(message);
		
		                    // The tick is sent before sleeping, so the first value appears at
		                    // once.
		                    Thread.sleep(1000);
		                } catch (InterruptedException e) {
		    				e.printStackTrace();
		    				try {
								finalize();
							} catch (Throwable e1) {
								e1.printStackTrace();
							}
		    				// an interrupted countdown thread ends here
		    				return;
		                }
		            }
		        }
			}
		});
    	countDownThread.start();
    }
    
    private void doActionCountdown(Bundle bundle) {
        int countDownNo = bundle.getInt("count_down");
        // For example, 90 shows "90". The final 0 tick hides the countdown and its label and
        // enables tvResend.
        if (countDownNo > 0) {
        	tvCountDown.setText(String.valueOf(countDownNo));
        } else {
        	tvCountDown.setVisibility(View.GONE);
        	tvAfter.setVisibility(View.GONE);
        	tvResend.setEnabled(true);
        }
    }
	
    /**
     * Built during construction on the main thread with no looper argument, so it handles messages
     * on that thread.
     */
    private Handler mHandler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
    	switch (msg.what) {
        case ACTIONID_ACCOUNT_VALIDATECAPTCHA:
        	// arg1 0 means the request succeeded; any other value is an error code for
        	// NetConnect.showError.
        	if(0 == msg.arg1) {
        		doActionAccountValidateCaptcha(msg.getData());
        	} else {
        		NetConnect.showError(ValidatePhoneActivity.this, msg.arg1);
        	}
            break;
        case COUNT_DOWN:
        	doActionCountdown(msg.getData());
            break;
        default:
            break;
        }
    }
    };
    
	@Override
	protected void onStop() {
		super.onStop();
		// Keeps the thread from ticking while the screen is hidden; onResume starts a fresh count.
		stopCountDown();
	}
	
	private void stopCountDown(){
		runflag = false;
		if(countDownThread != null){
    		countDownThread.interrupt();
    	}
	}
}
