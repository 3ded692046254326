/*
 * Screen of the password recovery flow where the user enters the code sent to the phone number
 * passed in the launching intent. On creation and on each resend, a background thread posts one
 * message per second to the activity's handler, counting from 90 down to 0. The resend link stays
 * disabled until the tick for 0 arrives. Submitting the code and asking for a new one both start
 * network actions that reply through the same handler, told apart by the message's what value. A
 * reply that ErrorRet does not treat as an error opens the new-password screen. Stopping the
 * activity interrupts the count-down, and restarting begins it again if it had not reached 0.
 */
package com.briverix.xiaozui.account;

import android.annotation.SuppressLint;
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
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.briverix.util.log.LogUtil;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.account.ActionAccountModifyCaptcha;
import com.briverix.xiaozui.service.account.ActionAccountValidateCaptcha;
import com.briverix.xiaozui.service.account.ModelOutAccountModifyCaptcha;
import com.briverix.xiaozui.service.account.ModelOutAccountValidateCaptcha;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.tool.ErrorRet;

/**
 * 找回密码验证码界面
 * 
 */
public class ForgetCodeActivity extends BaseActivity implements TextView.OnEditorActionListener {

    /* UI内容 */
    /** 手机号码的键 */
    public static final String BUNDLE_PHONE_KEY = "phone";
    private TextView mTvPhone;
    private EditText mEtCode;
    private ImageButton mBtnClear;
    private TextView mTvCountDown;
    private TextView mTvAfter;
    private TextView mTvResend;
    private Button mBtnCommit;
    /**
     * Background thread that posts the count-down ticks; kept so that a new count-down or onStop
     * can interrupt the one still running.
     */
    private Thread countDownThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reuses the registration code layout; every widget id below comes from it.
        setContentView(R.layout.activity_register_code);

        // Extras are null when the screen is launched without any, and the phone label then keeps
        // its layout text.
        initWidgets(getIntent().getExtras());
        initLisener();

        // The count starts at once, so resend is disabled for about the first 90 seconds on
        // screen.
        countDown();
    }

    /**
     * 初始化界面控件
     *
     * @param args
     */
    private void initWidgets(Bundle args) {
        mTvPhone = (TextView) findViewById(R.id.tv_register_code_phone);
        if (args != null) {
            // The number shown here is also the one resends go to, since startActionRegCaptcha
            // reads it back from this label.
            mTvPhone.setText(args.getString(BUNDLE_PHONE_KEY));
        }
        mEtCode = (EditText) findViewById(R.id.et_register_code_code);
        mBtnClear = (ImageButton) findViewById(R.id.btn_register_code_clear);
        mTvCountDown = (TextView) findViewById(R.id.tv_register_code_countdown);
        mTvAfter = (TextView) findViewById(R.id.tv_regidter_code_after);
        mTvResend = (TextView) findViewById(R.id.tv_register_code_resend);
        mBtnCommit = (Button) findViewById(R.id.btn_register_code_commit);

        setActionBarTitle(R.string.string_forget_code_title);
    }

    /**
     * 初始化按钮的监听器
     */
    private void initLisener() {
        // Each binding is skipped if the layout lacks that widget.
        if (mBtnClear != null) {
            mBtnClear.setOnClickListener(clearCodeListener);
        }
        if (mTvResend != null) {
            mTvResend.setOnClickListener(rensendCodeListener);
        }
        if (mBtnCommit != null) {
            mBtnCommit.setOnClickListener(commitLisener);
        }
        if (mEtCode != null) {
            mEtCode.setOnEditorActionListener(this);
        }

    }

    /**
     * 发送验证的监听器
     */
    protected View.OnClickListener commitLisener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActionValidateCaptcha();
        }
    };
    /**
     * 清空验证码的监听器
     */
    private View.OnClickListener clearCodeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mEtCode != null) {
                mEtCode.setText("");
            }

        }
    };
    /**
     * 重新发送验证码的监听器
     */
    private View.OnClickListener rensendCodeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // countDown runs first, so the resend link is already disabled and the 90-second count
            // restarted before the request goes out, which blocks a second tap in the meantime.
            countDown();
            startActionRegCaptcha();

        }
    };

    /**
     * The what value of the validate reply; it must differ from COUNT_DOWN and
     * ACTION_ACCOUNT_REGCAPTCHA because all three arrive at the same handler.
     */
    private final int ACTION_ACCOUNT_VALIDATECAPTCHA = 3;

    /**
     * 启动发送验证码
     */
    private void startActionValidateCaptcha() {
        // Trimmed, so a code made only of spaces counts as empty.
        String code = String.valueOf(mEtCode.getText()).trim();

        // With no network nothing is sent, and the commit button stays enabled.
        if (NetConnect.isOpenNetwork(this)) {
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(this, getResources().getString(R.string.string_forget_code_empty), 0).show();
            } else {
                ModelOutAccountValidateCaptcha data = 
                        new ModelOutAccountValidateCaptcha(code, ModelOutAccountValidateCaptcha.TYPE_FORGET);
                LogUtil.out("code:" + code);
                ActionAccountValidateCaptcha action = 
                        new ActionAccountValidateCaptcha(ACTION_ACCOUNT_VALIDATECAPTCHA, this.handler, data);
                action.startAction();
                // Stays disabled until the handler gets a reply, so a second tap cannot send the
                // code twice.
                this.mBtnCommit.setEnabled(false);
            }
        }
    }

    /**
     * 分析验证码的结果
     * 
     * @param data
     */
    private void doActionAccountValidateCaptchaRet(Bundle data) {
        try {
            // The action stores its reply under "msg_data"; a missing entry gives null, the next
            // call then throws, and the catch below handles it.
            PostParam param = (PostParam) data.getSerializable("msg_data");
            // Only a reply without error moves the flow on; otherwise the user stays here to
            // retry.
            if (!ErrorRet.isError(this, param.getErrTypeHead(), param.getErrFromHead())) {
                Intent intent = new Intent(ForgetCodeActivity.this, ForgetPasswordActivity.class);
                startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure while reading the reply, such as a bad cast or a null, is shown as the
            // lost-connection toast.
            Toast.makeText(this, getResources().getString(R.string.string_netconnect_disconnect), 0).show();
        }
    }

    /**
     * The what value of a tick; ticks carry the default arg1 of 0, so they take the handler's
     * success branch and also call closeLoading.
     */
    private final int COUNT_DOWN = 1;
    private final int ACTION_ACCOUNT_REGCAPTCHA = 2;

    /**
     * 分析倒计时结果
     * 
     * @param data
     */
    private void doActionCountdown(Bundle data) {

        // Read under the same key the count-down thread writes. For example, the first tick gives
        // 90 and shows "90", and the last gives 0 and hides both labels.
        int countDownNo = data.getInt(FLG_CONUT_DOWN);
        if (countDownNo > 0) {
            mTvCountDown.setText(String.valueOf(countDownNo));
        } else {
            mTvCountDown.setVisibility(View.GONE);
            mTvAfter.setVisibility(View.GONE);
            // Only the 0 tick re-enables resend, so a count cut off by onStop leaves it disabled
            // until onRestart starts a new count.
            mTvResend.setEnabled(true);
        }

    }

    /**
     * 启动发送获取验证码
     * 
     */
    private void startActionRegCaptcha() {
        if (NetConnect.isOpenNetwork(this)) {
            // Sends the number shown on screen, which is the one taken from the extras.
            ModelOutAccountModifyCaptcha data = new ModelOutAccountModifyCaptcha(String.valueOf(mTvPhone.getText()));
            ActionAccountModifyCaptcha action = new ActionAccountModifyCaptcha(ACTION_ACCOUNT_REGCAPTCHA, 
                    this.handler, data);
            action.startAction();

        }
    }

    /**
     * 分析获取验证码的结果
     *
     * @param data
     */
    private void doActionAccountModifyCaptchaRet(Bundle data) {
        try {
            PostParam param = (PostParam) data.getSerializable("msg_data");
            // The return value is unused: whether or not the resend worked, the user stays on this
            // screen and the count has already restarted.
            ErrorRet.isError(this, param.getErrTypeHead(), param.getErrFromHead());
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.string_netconnect_disconnect), 0).show();
        }
    }

    /**
     * 读秒
     * 
     */
    private void countDown() {
        mTvCountDown.setVisibility(View.VISIBLE);
        mTvAfter.setVisibility(View.VISIBLE);
        mTvResend.setEnabled(false);
        // Interrupting the old thread makes its sleep throw, so it returns at its next sleep
        // instead of ticking alongside the new one.
        if (countDownThread != null) {
            countDownThread.interrupt();
        }
        // runflag is read only once, when the thread starts, so a loop that is already running is
        // stopped by the interrupt, not by this flag.
        runflag = true;
        countDownThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // 每秒发送一次剩余秒数，从90倒数到0
                if (runflag) {
                    // 91 ticks, 90 through 0, each one second apart, so the count lasts about 90
                    // seconds.
                    for (int i = 90; i >= 0; i--) {
                        try {
                            Message message = new Message();
                            message.what = COUNT_DOWN;
                            Bundle bundle = new Bundle();
                            bundle.putInt(FLG_CONUT_DOWN, i);
                            message.setData(bundle);
                            // Views may only be changed on the UI thread, so each value goes
                            // through the handler instead of being set here.
                            handler.sendMessage(message);
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }

            }
        });
        countDownThread.start();

    }

    /**
     * 停止读秒
     * 
     */
    private void stopCountDown() {
        runflag = false;
        if (countDownThread != null) {
            countDownThread.interrupt();
        }
    }

    /**
     * 显示对话框
     */
    private void showDialog() {
        Dialog alertDialog = new AlertDialog.Builder(this).setTitle(getResources().getString(
                R.string.string_register_code_dialog_title)).setMessage(
                getResources().getString(R.string.string_register_code_dialog_content)).setPositiveButton(
                getResources().getString(R.string.string_title_common_back), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button leaves the code screen; the negative "wait" button
                        // has no listener and only closes the dialog.
                        finish();
                    }
                }).setNegativeButton(getResources().getString(R.string.string_wait), null).create();
        alertDialog.show();
    }

    /**
     * handler处理器
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Runs on the looper of the thread that built the activity, so the do* methods may touch
        // views.
        public void handleMessage(Message msg) {
            // An arg1 of 0 marks a reply to dispatch, or a tick; any other value is an error code
            // passed to NetConnect.showError with no dispatch on what.
            if (msg.arg1 == 0) {
                switch (msg.what) {
                case ACTION_ACCOUNT_REGCAPTCHA:
                    doActionAccountModifyCaptchaRet(msg.getData());
                    break;
                case ACTION_ACCOUNT_VALIDATECAPTCHA:
                    doActionAccountValidateCaptchaRet(msg.getData());
                    break;
                case COUNT_DOWN:
                    doActionCountdown(msg.getData());
                    break;
                }

                closeLoading();
            } else {
                NetConnect.showError(ForgetCodeActivity.this, msg.arg1);
            }
            // Re-enables commit after any reply, success or error; count-down ticks leave it as is.
            if (msg.what != COUNT_DOWN) {
                mBtnCommit.setEnabled(true);
            }
        };
    };
    private boolean runflag = true;
    private static final String FLG_CONUT_DOWN = "count_down";

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button gets the same confirm dialog as the back key.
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
            // The Done key on the soft keyboard submits the same way as the commit button.
            startActionValidateCaptcha();
            break;
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    /**
     * 监听后退键，显示对话框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The dialog is shown, and the key is not passed on: the dialog's "back" leaves.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 友盟检测当前页面停留时间onPause
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 友盟检测当前页面停留时间onResume
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 活动onRestart：倒计时未结束时重新开始读秒
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // A still-disabled resend means the count had not reached 0 when the screen stopped; the
        // count then begins again from 90, not from where it stopped.
        if (!mTvResend.isEnabled()) {
            countDown();
        }
    }

    /**
     * 活动onStop
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Interrupts the count-down so no ticks are posted while the screen is stopped; onRestart
        // decides whether to start again.
        stopCountDown();
    }
}
