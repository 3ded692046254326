/*
 * Lets the user switch reminders on or off and edit a list of reminder times, then hands both back
 * to the caller. The times live in TargetSettingAlarmAdapter. Tapping a row or the footer sets
 * selectedPosition and opens a single reused TimePickerDialog, whose set callback puts the chosen
 * time at that position. A footer tap first appends a placeholder, which the dialog's dismiss
 * listener removes again unless a time was set. finish is overridden so that leaving through it,
 * including by the back key, returns the checkbox state and the adapter's list.
 */
package com.briverix.xiaozui.target;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.service.target.TargetTarget;
import com.briverix.xiaozui.tool.TimeConvert;

import java.util.ArrayList;

/**
 * 设置提醒界面
 * 
 */
public class TargetSettingAlarmActivity extends BaseActivity
{

    /**
     * 0 equals Activity.RESULT_CANCELED; TargetSettingActivity checks the request code and the
     * Intent, not this code.
     */
    public final int RESULT_CODE_ALARM = 0;

    public static final String TARGET_NAME = "targetName";// Intent参数传递-计划名称

    public static final String TARGET_REMIND = "targetRemind";// Intent参数传递-计划提醒时间

    public static final String IS_REMIND = "isRemind";// Intent参数传递-是否开启提醒

    private TargetSettingAlarmAdapter mAdapter;

    private View footer;// lv的footer初值

    private TextView mTvTitle;// 标题

    private CheckBox mCbAlarmSwitch;// 开关

    private ListView mLvTimeZone;// 时间区域

    private TimePickerDialog dialog;// 时间选择对话框

    private ArrayList<Integer> remindTime;// 提醒时间

    /**
     * Read only from the Intent to set the checkbox; the flag sent back comes from the checkbox
     * itself.
     */
    private int isRemind;// 是否开启提醒

    // 正在选择时间的position
    private int selectedPosition;

    // Whether the entry at selectedPosition is a new placeholder that has no time set yet
    private boolean addingNew;

    @Override
    protected void onCreate(Bundle arg0)
    {
        super.onCreate(arg0);
        setContentView(R.layout.activity_target_setting_alarm);
        initWidgets();
        initListenner();
        initData();
    }

    private void initWidgets()
    {
        mTvTitle = (TextView) findViewById(R.id.tv_target_setting_alarm_title);
        mCbAlarmSwitch = (CheckBox) findViewById(R.id.cb_target_setting_alarm_isopen);
        mLvTimeZone = (ListView) findViewById(R.id.lv_target_setting_alarm);
        footer = LayoutInflater.from(this).inflate(R.layout.lv_target_setting_alarm_footer, null);
        // Added here, before initData calls setAdapter, which older platform versions require for
        // footer views.
        mLvTimeZone.addFooterView(footer);
    }

    private void initListenner()
    {
        mCbAlarmSwitch.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // This only shows or hides the list; the times are kept and are still returned
                // when the switch is off.
                if (mCbAlarmSwitch.isChecked())
                {
                    mLvTimeZone.setVisibility(View.VISIBLE);
                }
                else
                {
                    mLvTimeZone.setVisibility(View.GONE);
                }
            }
        });
        // 添加提醒时间
        footer.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Adds a placeholder of 0 seconds and edits it at once, so the picker opens at
                // 0:00. If the dialog is dismissed without setting a time, the 0 entry is removed
                // again.
                mAdapter.add(0);
                selectedPosition = mAdapter.getCount() - 1;
                addingNew = true;
                showTimeDialog(0);
            }
        });

        mLvTimeZone.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position maps straight to the adapter index, because the footer comes after all
                // items and has its own click listener.
                selectedPosition = position;
                addingNew = false;
                showTimeDialog(mAdapter.getItem(position));
            }
        });
    }

    /**
     * 初始化界面数据
     */
    private void initData()
    {
        setActionBarTitle(R.string.string_target_setting_alarm_title);
        Intent intent = getIntent();
        if (intent != null)
        {
            mTvTitle.setText(intent.getStringExtra(TARGET_NAME));
            isRemind = intent.getIntExtra(IS_REMIND, 0);
            // Used as the adapter's backing list, so edits made through mAdapter change this same
            // list.
            remindTime = (ArrayList<Integer>) intent.getSerializableExtra(TARGET_REMIND);
            if (TargetTarget.OPEN == isRemind)
            {
                mCbAlarmSwitch.setChecked(true);
                mLvTimeZone.setVisibility(View.VISIBLE);
            }
            else
            {
                mCbAlarmSwitch.setChecked(false);
                mLvTimeZone.setVisibility(View.GONE);
            }
        }
        mAdapter = new TargetSettingAlarmAdapter(this, R.layout.lv_target_setting_alarm, remindTime);
        mLvTimeZone.setAdapter(mAdapter);

    }

    /**
     * 调用系统时间对话框
     */
    private void showTimeDialog(Integer seconds)
    {
        // The dialog is built once, with the first time and timeListener; later calls only move
        // the picker to the new time.
        if (dialog == null)
        {
            dialog = new TimePickerDialog(this, timeListener, TimeConvert.getHourFromSeconds(seconds),
                    TimeConvert.getMinuteFromSeconds(seconds), true);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            {

                @Override
                public void onDismiss(DialogInterface d)
                {
                    // onTimeSet clears addingNew before the dialog closes, so a confirmed time is
                    // kept and only a cancelled placeholder is removed.
                    if (addingNew)
                    {
                        addingNew = false;
                        mAdapter.remove(mAdapter.getItem(selectedPosition));
                    }
                }
            });
        }
        else
        {
            dialog.updateTime(TimeConvert.getHourFromSeconds(seconds), TimeConvert.getMinuteFromSeconds(seconds));
        }
        dialog.show();
    }

    private TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener()
    {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute)
        {
            String tempMinute = String.valueOf(minute);
            // Only a zero minute is padded: hour 8 with minute 0 gives "8:00", and minute 30 gives
            // "8:30".
            if (minute == 0)
            {
                tempMinute = "00";
            }
            String remindTime = String.valueOf(hourOfDay) + ":" + tempMinute;
            addingNew = false;
            // Removes the entry's old value, then inserts the time converted by
            // TimeConvert.getTimeSeconds at selectedPosition.
            mAdapter.remove(mAdapter.getItem(selectedPosition));
            mAdapter.insert(
                    Integer.parseInt(String.valueOf(TimeConvert.getTimeSeconds(remindTime))),
                    selectedPosition);
        }
    };

    @Override
    public void finish()
    {
        Intent intent = new Intent();
        if (mCbAlarmSwitch.isChecked())
        {
            intent.putExtra(IS_REMIND, TargetTarget.OPEN);
        }
        else
        {
            intent.putExtra(IS_REMIND, TargetTarget.CLOSE);
        }
        // TARGET_REMIND is left out when the adapter returns no list.
        if (mAdapter.getAlarmList() != null)
        {
            intent.putExtra(TARGET_REMIND, mAdapter.getAlarmList());
        }
        // Set before super.finish() so the result reaches TargetSettingActivity.onActivityResult.
        setResult(RESULT_CODE_ALARM, intent);
        super.finish();
    }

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
}
