/*
 * First screen of the password recovery flow: the user enters a phone number and, with the
 * agreement box ticked, asks for a code. The next button follows the agreement checkbox and is
 * also disabled while a request is pending; after any reply the handler re-enables it only if the
 * box is still ticked. The number is trimmed and checked with RegexCheck before an action is
 * started. A reply that ErrorRet does not treat as an error opens the code screen with the number
 * the request was sent for.
 */
package com.briverix.xiaozui.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.briverix.util.log.LogUtil;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.more.UserAgreementActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.account.ActionAccountModifyCaptcha;
import com.briverix.xiaozui.service.account.ModelOutAccountModifyCaptcha;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.tool.RegexCheck;

/**
 * Implements the editor listener so that the Done key on the phone field acts like the next
 * button.
 */
public class ForgetPhoneActivity extends BaseActivity implements TextView.OnEditorActionListener {

    /* UI内容 */
    private EditText mEtPhone;
    private ImageButton mBtnClear;
    private CheckBox mCbAgree;
    private Button mBtnCommit;
    private TextView mTvAgreement;
    /** Number the pending code request was sent for. */
    private String mRequestedPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_phone);

        initWidgets();
        initLisener();
    }

    /** 初始化界面控件 */
    private void initWidgets() {
        mEtPhone = (EditText) findViewById(R.id.et_forget_phone);
        mBtnClear = (ImageButton) findViewById(R.id.btn_forget_phone_clear);
        mCbAgree = (CheckBox) findViewById(R.id.cb_forget_agree);
        mBtnCommit = (Button) findViewById(R.id.btn_forget_phone_commit);
        mTvAgreement = (TextView) findViewById(R.id.tv_forget_phone_agreement);
        
        setActionBarTitle(R.string.string_forget_phone_title);
    }

    /**
     * 设置下一步按钮状态
     * @param arg0
     *            ture enable
     */
    public void setNextEnable(boolean arg0) {
        // The single place that changes the next button: the agreement listener, the request start
        // and the handler all go through it.
        mBtnCommit.setEnabled(arg0);
    }

    /** 初始化按钮的监听器 */
    private void initLisener() {
        if (mBtnClear != null) {
            mBtnClear.setOnClickListener(clearPhoneListener);
        }
        if (mCbAgree != null) {
            // This is a click listener, so only user clicks update the button; a setChecked call
            // from code would not.
            mCbAgree.setOnClickListener(agreeListener);
        }
        if (mTvAgreement != null) {
            mTvAgreement.setOnClickListener(agreementListener);
        }
        if (mBtnCommit != null) {
            mBtnCommit.setOnClickListener(commitLisener);
        }
        if (mEtPhone != null) {
            mEtPhone.setOnEditorActionListener(this);
        }

    }

    /** 清除电话号码的监听器 */
    private View.OnClickListener clearPhoneListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mEtPhone != null) {
                mEtPhone.setText("");
            }
        }
    };

    /** 同意服务条款的监听器 */
    private View.OnClickListener agreeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogUtil.out("click:");
            // By the time of the click the box has already toggled, so isChecked gives the new
            // state.
            if (((CheckBox) v).isChecked()) {
                setNextEnable(true);
            } else {
                setNextEnable(false);
            }
            LogUtil.out("isChecked():" + ((CheckBox) v).isChecked());
        }
    };

    /** 显示服务条款的监听器 */
    private View.OnClickListener agreementListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(ForgetPhoneActivity.this, UserAgreementActivity.class));
        }
    };

    /** 提交按钮的监听器 */
    protected View.OnClickListener commitLisener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActionModifyCaptcha();
        }
    };

    /**
     * The what value of the code-request reply, and the only message this handler dispatches.
     */
    private final int ACTION_ACCOUNT_MODIFY_CAPTCHA = 0;

    /** 启动发送获取验证码 */
    private void startActionModifyCaptcha() {
        if (NetConnect.isOpenNetwork(this)) {
            // Trimmed before the empty check, so a field of spaces counts as empty.
            String phone = String.valueOf(mEtPhone.getText()).trim();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, getResources().getString(R.string.string_forget_phone_empty), 0).show();
            } else if (!RegexCheck.checkPhoneNumber(phone)) {
                Toast.makeText(this, getResources().getString(R.string.string_friend_phone_number_error), 0).show();
            } else {
                ModelOutAccountModifyCaptcha data = new ModelOutAccountModifyCaptcha(phone);
                ActionAccountModifyCaptcha action = 
                        new ActionAccountModifyCaptcha(ACTION_ACCOUNT_MODIFY_CAPTCHA, this.handler, data);
                // Saved before the start, so the reply forwards this number and not whatever the
                // field holds when the reply arrives.
                mRequestedPhone = phone;
                action.startAction();
                // Disabled while the request is pending; the handler re-enables it.
                this.setNextEnable(false);
            }
        }
    }

    /**
     * 分析获取验证码的结果
     * 
     * @param data
     */
    private void doActionAccountModifyCaptchaRet(Bundle data) {
        try {
            // A missing or wrongly typed "msg_data" entry throws and is shown as the
            // lost-connection toast.
            PostParam param = (PostParam) data.getSerializable("msg_data");
            if (!ErrorRet.isError(this, param.getErrTypeHead(), param.getErrFromHead())) {
                Intent intent = new Intent(ForgetPhoneActivity.this, ForgetCodeActivity.class);
                // The number the request was sent for; the code
                // screen shows it and uses it for resends.
                intent.putExtra(ForgetCodeActivity.BUNDLE_PHONE_KEY, 
                        mRequestedPhone);
                startActivity(intent);
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.string_netconnect_disconnect), 0).show();
        }

    }

    /** handler处理器 */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // An arg1 of 0 marks a reply to dispatch; any other value is an error code for
            // NetConnect.showError.
            if (msg.arg1 == 0) {
                switch (msg.what) {
                case ACTION_ACCOUNT_MODIFY_CAPTCHA:
                    doActionAccountModifyCaptchaRet(msg.getData());
                    break;
                }
                closeLoading();
            } else {
                NetConnect.showError(ForgetPhoneActivity.this, msg.arg1);
            }
            // Re-enabled after any reply if the agreement is accepted.
            setNextEnable(mCbAgree == null || mCbAgree.isChecked());
        };
    };

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
        case EditorInfo.IME_ACTION_DONE:
            // Done sends only when the box is ticked or the layout has no checkbox, the same rule
            // the handler uses for the next button.
            if (mCbAgree == null || mCbAgree.isChecked()) {
                startActionModifyCaptcha();
            }
            break;
        }
        return false;
    }

    /** 友盟检测当前页面停留时间onPause */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /** 友盟检测当前页面停留时间onResume */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /** 活动onStop */
    @Override
    protected void onStop() {
        super.onStop();
    }
}
