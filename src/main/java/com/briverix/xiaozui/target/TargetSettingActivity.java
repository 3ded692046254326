/*
 * Edits one plan's amount and reminders and saves them to the server. The launching Intent carries
 * either a TargetTarget for an existing plan or a TargetDetail for a quick-add, and setData copies
 * either one into the fields and widgets. The slider and the alarm screen's result update amount,
 * isRemind and remindTime; the alarm screen is opened with startActivityForResult. The complete
 * button sends those values with ActionTargetSetting. The reply returns through SettingHandler,
 * and on success the saved values go back to the caller and the screen finishes.
 */
package com.briverix.xiaozui.target;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;
import com.briverix.util.log.LogUtil;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.target.ActionTargetSetting;
import com.briverix.xiaozui.service.target.ModelOutTargetSetting;
import com.briverix.xiaozui.service.target.TargetDetail;
import com.briverix.xiaozui.service.target.TargetTarget;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.tool.TimeConvert;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * 设置计划界面
 * 
 */
public class TargetSettingActivity extends BaseActivity
{
    /**
     * Request id for ActionTargetSetting, matched against msg.what in SettingHandler.
     */
    public static final int ACTIONID_TARGET_SETTING = 0;

    public static final String TARGET_DETAIL = "targetDetail";// Intent参数传递-计划详细信息

    public static final String TARGET_ADD_DETAIL = "targetAddDetail";// Intent参数传递-快捷添加计划详细信息

    public static final String AMOUNT = "amount";// 目标完成量

    /**
     * The only request this screen starts for a result; onActivityResult checks this code and
     * ignores the result code.
     */
    private final int REQUEST_CODE_ALARM = 0;// 开启接受结果界面请求码

    /**
     * Sent back with the saved values from doActionTargetSettingRet; 1 equals
     * Activity.RESULT_FIRST_USER.
     */
    private final int RESULT_CODE_AMOUNT = 1;// 接受数量结果码

    private ImageView mIvIcon;// 计划图标

    private TextView mTvTip;// 提示信息

    private TextView mTvAmount;// 计划数量

    private TextView mTvUnit;// 计划单位

    private SeekBar mSeekbar;// 量

    private LinearLayout linearLayoutHead;// 头视图信息

    private LinearLayout mLinlayoutAlarm;// 提醒区域

    private TextView mTvAlarm;// 提醒时间

    private Button mBtnComplete;// 完成按钮

    private SettingHandler mHandler;

    private String targetId;

    private String title;// 计划标题

    /**
     * Current quantity: set from the Intent, then kept in step with the slider as lowerLimit plus
     * progress.
     */
    private int amount;// 计划量

    /**
     * Compared with TargetTarget.OPEN to decide whether the reminder times are shown.
     */
    private int isRemind;// 是否提醒

    /**
     * Reminder times as integers, each turned into display text by TimeConvert.getDayTime; the
     * whole list is replaced when the alarm screen returns.
     */
    private ArrayList<Integer> remindTime;// 提醒时间

    /**
     * Offset between slider progress and amount, because the SeekBar counts from 0.
     */
    private int lowerLimit;

    @Override
    protected void onCreate(Bundle arg0)
    {
        super.onCreate(arg0);
        setContentView(R.layout.activity_target_setting);
        initWidgets();
        // Listeners are attached before initData so that the setProgress calls in setData already
        // reach seekbarListener, which rewrites amount from the slider position.
        initListenner();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initWidgets()
    {
        mIvIcon = (ImageView) findViewById(R.id.iv_target_setting_icon);
        mTvTip = (TextView) findViewById(R.id.tv_target_setting_tip);
        mTvAmount = (TextView) findViewById(R.id.tv_target_setting_amount);
        mTvUnit = (TextView) findViewById(R.id.tv_target_setting_unit);
        mSeekbar = (SeekBar) findViewById(R.id.seekbar_target_setting);
        mLinlayoutAlarm = (LinearLayout) findViewById(R.id.linlayout_target_setting_alarm);
        mTvAlarm = (TextView) findViewById(R.id.tv_target_setting_alarm);
        mBtnComplete = (Button) findViewById(R.id.btn_target_setting_complete);
        linearLayoutHead=(LinearLayout) findViewById(R.id.linlayout_target_setting_head);
    }

    /**
     * 设置各类监听器
     */
    private void initListenner()
    {
        mLinlayoutAlarm.setOnClickListener(alarmListener);
        mBtnComplete.setOnClickListener(compeleteListener);
        mSeekbar.setOnSeekBarChangeListener(seekbarListener);
    }

    private void initData()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            TargetTarget target = (TargetTarget) intent.getSerializableExtra(TARGET_DETAIL);
            TargetDetail targetDetail = (TargetDetail) intent.getSerializableExtra(TARGET_ADD_DETAIL);
            if (target != null)
            {
                // The tip is hidden only for an existing plan.
                mTvTip.setVisibility(View.GONE);
                setData(target.getTarget_upper_limit(), target.getTarget_lower_limit(), target.getTarget_default(),
                        target.getIs_remind(), target.getTarget_name(), target.getAmount(), target.getTarget_id(),
                        target.getTarget_unit(), target.getRemind_time(), target.getTarget_icon());
            }
            // Checked after the TargetTarget branch, so if both extras are present the quick-add
            // values win.
            if (targetDetail != null)
            {
                // A quick-add starts with isRemind 0, an empty time list, and the default value as
                // its amount.
                setData(targetDetail.getUpper_limit(), targetDetail.getLower_limit(), targetDetail.getDefault_value(), 0,
                        targetDetail.getName(), targetDetail.getDefault_value(), targetDetail.getTarget_id(),
                        targetDetail.getUnit(),new ArrayList<Integer>(), targetDetail.getIcon());
            }
        }
        // Created after setData, while still in onCreate, so it exists before the complete button
        // can start a request.
        mHandler = new SettingHandler(this);
    }

    private void setData(int upperLimit, int lowerLimit, int defaultValue, int isRemind, String title, int amount,
            String targetId, String unit, ArrayList<Integer> remindTime, String icon)
    {
        this.lowerLimit = lowerLimit;
        this.isRemind = isRemind;
        this.title = title;
        setActionBarTitle(this.title);
        this.amount = amount;
        mTvAmount.setText(String.valueOf(amount));
        this.targetId = targetId;
        mTvUnit.setText(unit);
        this.remindTime = remindTime;
        setRemindTime();
        // With an upper limit of 0, linearLayoutHead is hidden and the slider is never set up, so
        // amount keeps the value passed in.
        if (upperLimit == 0)
        {
            linearLayoutHead.setVisibility(View.GONE);
        }
        else
        {
            // 先设最大值,否则进度会被默认最大值截断
            mSeekbar.setMax(upperLimit - lowerLimit);
            // With amount 0 the slider starts at the default instead. For example, lower 5, upper
            // 30 and default 10 give max 25 and progress 5, while an existing amount of 12 gives
            // progress 7. When the progress actually changes, seekbarListener then sets amount to
            // lowerLimit plus progress.
            if (amount == 0)
            {
                mSeekbar.setProgress(defaultValue - lowerLimit);
            }
            else
            {
                mSeekbar.setProgress(amount - lowerLimit);
            }
        }

        DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .build();
        imageLoader.displayImage(icon, mIvIcon, imageOptions);
    }

    private void setRemindTime()
    {
        // Cleared first because this runs again after the alarm screen returns, and the times are
        // appended to the text.
        mTvAlarm.setText("");
        if (TargetTarget.OPEN == isRemind)
        {
            // Two spaces between times, with a trailing separator after the last one.
            String separate = "  ";
            for (Integer time : remindTime)
            {
                mTvAlarm.append(TimeConvert.getDayTime(String.valueOf(time)));
                mTvAlarm.append(separate);
            }
        }
    }

    private void startActionTargetSettingList()
    {
        // Without a network, pressing the button does nothing.
        if (NetConnect.isOpenNetwork(this))
        {
            // amount is sent as text, and remindTime is sent whatever the value of isRemind.
            ModelOutTargetSetting data = new ModelOutTargetSetting(targetId);
            data.setAmount(String.valueOf(amount));
            data.setIs_remind(isRemind);
            data.setRemind_time(remindTime);
            ActionTargetSetting action = new ActionTargetSetting(ACTIONID_TARGET_SETTING, mHandler, data);
            action.startAction();
        }
    }

    private void doActionTargetSettingRet(Bundle data)
    {
        try
        {
            PostParam param = (PostParam) data.getSerializable("msg_data");
            // The new values are handed back only when ErrorRet.isError reports no error;
            // otherwise the screen stays open.
            if (!ErrorRet.isError(this, param.getErrTypeHead(), param.getErrFromHead()))
            {
                Toast.makeText(this, getResources().getString(R.string.string_target_setting_sucess), 0).show();
                //返回设置后的数据
                Intent intent = new Intent();
                intent.putExtra(AMOUNT, amount);
                intent.putExtra(TargetSettingAlarmActivity.IS_REMIND, isRemind);
                intent.putExtra(TargetSettingAlarmActivity.TARGET_REMIND, remindTime);
                setResult(RESULT_CODE_AMOUNT,intent);
                finish();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.string_netconnect_ret_error), 0).show();
        }
    }

    private View.OnClickListener alarmListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            Intent intent = new Intent(TargetSettingActivity.this, TargetSettingAlarmActivity.class);
            // Without a title, the alarm screen opens with no name, reminder flag or times in its
            // Intent.
            if (title != null)
            {
                intent.putExtra(TargetSettingAlarmActivity.TARGET_NAME, title);
                intent.putExtra(TargetSettingAlarmActivity.IS_REMIND, isRemind);
                intent.putExtra(TargetSettingAlarmActivity.TARGET_REMIND, remindTime);
            }
            TargetSettingActivity.this.startActivityForResult(intent, REQUEST_CODE_ALARM);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.out("onActivityResult");
        LogUtil.out("data:"+data);
        // The alarm screen's finish override always sets a result Intent with result code 0, so
        // only the request code and a non-null data are checked here.
        if (requestCode == REQUEST_CODE_ALARM && data != null)
        {
            this.isRemind = data.getIntExtra(TargetSettingAlarmActivity.IS_REMIND, 0);
            this.remindTime = (ArrayList<Integer>) data.getSerializableExtra(TargetSettingAlarmActivity.TARGET_REMIND);
            setRemindTime();
        }
    }

    private View.OnClickListener compeleteListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            startActionTargetSettingList();
        }
    };

    private SeekBar.OnSeekBarChangeListener seekbarListener = new SeekBar.OnSeekBarChangeListener()
    {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            // Maps the slider position back to a quantity; for example, lowerLimit 5 and progress
            // 7 give amount 12.
            amount = lowerLimit + progress;
            mSeekbar.setProgress(progress);
            mTvAmount.setText(String.valueOf(amount));
        }
    };

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Holds the activity through a SoftReference so queued replies do not keep it reachable. arg1
     * 0 routes the reply by msg.what and then calls closeLoading; any other code goes to
     * NetConnect.showError.
     */
    private static class SettingHandler extends Handler
    {
        private final SoftReference<TargetSettingActivity> myTargetSettingActivity;

        public SettingHandler(TargetSettingActivity mActivity)
        {
            this.myTargetSettingActivity = new SoftReference<TargetSettingActivity>(mActivity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            TargetSettingActivity activity = myTargetSettingActivity.get();
            if (activity != null)
            {
                if (msg.arg1 == 0)
                {
                    switch (msg.what)
                    {
                        case ACTIONID_TARGET_SETTING:
                            activity.doActionTargetSettingRet(msg.getData());
                            break;
                        default:
                            break;
                    }
                    activity.closeLoading();
                }
                else
                {
                    NetConnect.showError(activity, msg.arg1);
                }
            }
        }
    }
}
