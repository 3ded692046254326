/*
 * Screen where the user enters a phone number to bind. It checks the number, sends a bind-captcha
 * request on a background action, and after a successful reply opens RegisterCodeActivity with
 * that number and the binding code type. The commit button is enabled only while the agreement box
 * is checked, is disabled while a request is pending, and is set again by the handler when the
 * reply arrives. mRequestedPhone links the send step to the reply step, so edits made to the field
 * in between do not change the number passed on.
 */
package com.briverix.xiaozui.account;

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
import com.briverix.xiaozui.service.account.ActionAccountBindCaptcha;
import com.briverix.xiaozui.service.account.ModelOutAccountBindCaptcha;
import com.briverix.xiaozui.service.account.ModelOutAccountValidateCaptcha;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.tool.RegexCheck;

public class BindPhoneActivity extends BaseActivity implements TextView.OnEditorActionListener {
    private EditText mEtPhone;
    private ImageButton mBtnClear;
    private CheckBox mCbAgree;
    private Button mBtnCommit;
    private TextView mTvAgreement;
    /** Number the pending captcha request was sent for. */
    private String mRequestedPhone;

    /**
     * Widgets are looked up before the listeners are attached, because initLisener skips any view
     * that is still null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_phone);

        initWidgets();
        initLisener();
    }

    private void initWidgets() {
        mEtPhone = (EditText) findViewById(R.id.et_register_phone);
        mBtnClear = (ImageButton) findViewById(R.id.btn_register_phone_clear);
        mCbAgree = (CheckBox) findViewById(R.id.cb_register_agree);
        mBtnCommit = (Button) findViewById(R.id.btn_register_phone_code);
        mTvAgreement = (TextView) findViewById(R.id.tv_register_phone_agreement);

        setActionBarTitle(R.string.string_bind_phone_title);
    }

    /**
     * Each listener is attached only if its view was found, so a view missing from the layout
     * leaves that control without a listener.
     */
    private void initLisener() {
        if (mBtnClear != null)
            mBtnClear.setOnClickListener(clearPhoneListener);
        if (mCbAgree != null)
            mCbAgree.setOnClickListener(agreeListener);
        if (mTvAgreement != null)
            mTvAgreement.setOnClickListener(agreementListener);
        if (mBtnCommit != null)
            mBtnCommit.setOnClickListener(commitLisener);
        if (mEtPhone != null)
            mEtPhone.setOnEditorActionListener(this);
    }

    private View.OnClickListener clearPhoneListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mEtPhone != null) {
                mEtPhone.setText("");
            }
        }
    };

    private View.OnClickListener agreementListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(BindPhoneActivity.this, UserAgreementActivity.class));
        }
    };

    /**
     * Copies the checkbox state onto the commit button, so sending stays blocked until the
     * agreement is accepted.
     */
    private View.OnClickListener agreeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (((CheckBox) v).isChecked()) {
                setNextEnable(true);
            } else {
                setNextEnable(false);
            }
            LogUtil.out("isChecked():" + ((CheckBox) v).isChecked());
        }
    };
    protected View.OnClickListener commitLisener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActionRegCaptcha();
        }
    };

    /**
     * Called from the agreement checkbox, right after a request is started, and from the handler
     * after each reply.
     */
    public void setNextEnable(boolean bl) {
        mBtnCommit.setEnabled(bl);
    }

    /**
     * Request id passed to the action; handleMessage sends messages whose what equals this id to
     * doActionAccountRegCaptchaRet.
     */
    private final int ACTION_ACCOUNT_BIND_CAPTCHA = 0;

    /**
     * When NetConnect.isOpenNetwork returns false, nothing more happens here. An empty number and
     * a number that RegexCheck rejects each get their own toast, and no request is sent.
     */
    private void startActionRegCaptcha() {
        if (NetConnect.isOpenNetwork(BindPhoneActivity.this)) {
            String phoneStr = String.valueOf(mEtPhone.getText()).trim();
            if (TextUtils.isEmpty(phoneStr)) {
                Toast.makeText(this, getResources().getString(R.string.string_register_phone_empty), Toast.LENGTH_SHORT).show();
            } else if (!RegexCheck.checkPhoneNumber(phoneStr)) {
                Toast.makeText(this, getResources().getString(R.string.string_friend_phone_number_error), Toast.LENGTH_SHORT).show();
            } else {
                ModelOutAccountBindCaptcha data = new ModelOutAccountBindCaptcha(phoneStr);
                ActionAccountBindCaptcha action = new ActionAccountBindCaptcha(
                        ACTION_ACCOUNT_BIND_CAPTCHA, handler, data);
                // Stored before the action starts, so the reply handler reads the number that was
                // actually sent rather than the field's current text.
                mRequestedPhone = phoneStr;
                action.startAction();
                // Disabled right after starting, so repeated taps cannot send duplicate requests
                // before the handler sets the button again.
                setNextEnable(false);
            }
        }
    }

    /**
     * Built with the no-argument constructor on the thread that creates the activity, so
     * handleMessage runs on that thread's looper and can update views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // arg1 == 0 means the request succeeded
            if (msg.arg1 == 0) {
                switch (msg.what) {
                    case ACTION_ACCOUNT_BIND_CAPTCHA:
                        doActionAccountRegCaptchaRet(msg.getData());
                        break;
                }
                // closeLoading runs only on this branch, after a successful reply has been
                // dispatched.
                closeLoading();
            } else {
                NetConnect.showError(BindPhoneActivity.this, msg.arg1);
            }
            // Enables the button after every reply, success or failure, if the agreement box is
            // checked.
            setNextEnable(mCbAgree == null || mCbAgree.isChecked());
        }
    };

    /**
     * The reply bundle holds a PostParam under "msg_data"; a missing or mistyped entry throws and
     * shows the disconnect toast. The number is the one the request was sent for.
     */
    private void doActionAccountRegCaptchaRet(Bundle bundle) {
        try {
            PostParam model = (PostParam) bundle
                    .getSerializable("msg_data");
            // ErrorRet.isError reads the reply's error type and source headers, and the next
            // screen opens only when it returns false.
            if (!ErrorRet.isError(this, model.getErrTypeHead(),
                    model.getErrFromHead())) {
                Intent intent = new Intent(this, RegisterCodeActivity.class);
                intent.putExtra("phone", mRequestedPhone);
                intent.putExtra("codeType", ModelOutAccountValidateCaptcha.TYPE_BINDING);
                startActivity(intent);
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.string_netconnect_disconnect), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The Done key sends the request only when the agreement box is checked, because this path
     * does not go through the commit button's enabled state. Returning false lets the editor's
     * default action still run.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                if (mCbAgree == null || mCbAgree.isChecked())
                    startActionRegCaptcha();
                break;
        }
        return false;
    }

    /**
     * Reports the pause to the Umeng analytics agent, paired with the resume call in onResume.
     */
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

    @Override
    protected void onStop() {
        super.onStop();
    }
}
