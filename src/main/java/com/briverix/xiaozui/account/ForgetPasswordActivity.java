/*
 * Screen of the password recovery flow where the user enters a new password after the code has
 * been accepted. Submitting by button or by the keyboard's Done key trims the password, then
 * rejects it if it is empty or fails RegexCheck. Otherwise it starts a modify action, which
 * replies to the handler. A reply that ErrorRet does not treat as an error opens the login screen,
 * and any reply re-enables the submit button.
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.account.ActionAccountModify;
import com.briverix.xiaozui.service.account.ModelOutAccountModify;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.tool.RegexCheck;

/**
 * 用户密码界面
 * 
 */
public class ForgetPasswordActivity extends BaseActivity implements TextView.OnEditorActionListener {

    /* UI内容 */
    /** 手机号码的键 */
    public static final String BUNDLE_PHONE_KEY = "phone";
    private EditText mEtPassword;
    private Button mBtnCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reuses the registration password layout.
        setContentView(R.layout.activity_register_password);

        initWidgets();
        initLisener();
    }

    /**
     * 初始化界面控件
     * 
     */
    private void initWidgets() {

        mEtPassword = (EditText) findViewById(R.id.et_register_password_password);
        mBtnCommit = (Button) findViewById(R.id.btn_register_password_commit);

        setActionBarTitle(R.string.string_forget_password_title);
    }

    /**
     * 初始化按钮的监听器
     */
    private void initLisener() {
        // Neither widget is checked for null, so both must exist in the layout.
        mBtnCommit.setOnClickListener(commitLisener);
        mEtPassword.setOnEditorActionListener(this);
    }

    /**
     * 提交按钮的监听器
     */
    protected View.OnClickListener commitLisener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            startActionModify();
        }
    };
    
    /**等待修改密码返回*/
    private final int ACTION_ACCOUNT_MODIFY = 1;

    /**
     * 启动发送修改用户信息
     */
    private void startActionModify() {
        if (NetConnect.isOpenNetwork(this)) {
            // Trimmed, so surrounding spaces are neither checked nor sent.
            String password = String.valueOf(mEtPassword.getText()).trim();
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(this, getResources().getString(R.string.string_forget_password_empty), 0).show();
            } else if (!RegexCheck.checkPassword(password)) {
                Toast.makeText(this, getResources().getString(R.string.string_register_password_error), 0).show();
            } else {
                ModelOutAccountModify data = new ModelOutAccountModify(password);
                ActionAccountModify action = new ActionAccountModify(ACTION_ACCOUNT_MODIFY, this.handler, data);
                action.startAction();
                // Stays disabled until a reply reaches the handler, which re-enables it whatever
                // the outcome.
                this.mBtnCommit.setEnabled(false);
            }
        }
    }

    /**
     * 分析修改用户信息结果
     * 
     * @param data
     */
    private void doActionAccounModifyRet(Bundle data) {
        try {
            // The reply is read under "msg_data"; a missing or wrongly typed entry throws and is
            // reported below as a lost connection.
            PostParam param = (PostParam) data.getSerializable("msg_data");
            if (!ErrorRet.isError(this, param.getErrTypeHead(), param.getErrFromHead())) {
                Intent intent = new Intent(ForgetPasswordActivity.this, LoginActivity.class);
                // With CLEAR_TOP, if a login screen is already in the task, the screens above it,
                // including this recovery flow, are closed; SINGLE_TOP keeps that login screen, so
                // its result still reaches the guide.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.string_netconnect_disconnect), 0).show();
        }

    }

    /**
     * handler处理器
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // An arg1 of 0 marks a reply to dispatch; any other value is an error code shown by
            // NetConnect.showError.
            if (msg.arg1 == 0) {
                switch (msg.what) {
                case ACTION_ACCOUNT_MODIFY:
                    doActionAccounModifyRet(msg.getData());
                    break;
                }
                closeLoading();
            } else {
                NetConnect.showError(ForgetPasswordActivity.this, msg.arg1);
            }
            mBtnCommit.setEnabled(true);
        }
    };

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
        case EditorInfo.IME_ACTION_DONE:
            startActionModify();
            break;
        }
        // Not consuming the event lets the editor's default Done handling run as well.
        return false;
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
     * 活动onStop
     */
    @Override
    protected void onStop() {
        super.onStop();
    }
}
