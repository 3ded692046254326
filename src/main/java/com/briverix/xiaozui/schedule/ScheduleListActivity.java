/*
 * Shows the user's schedules in a list. Each time the screen comes to the foreground it requests
 * the list over the network, if a connection is open, and the reply comes back as a Handler
 * message tagged ACTION_SCHEDULE_LIST. The reply is checked for a server error, filtered by
 * template id and handed to a ScheduleListAdapter. An error or an empty result shows an empty-page
 * image instead. The title bar's right button opens the add-schedule screen, and the list is
 * fetched again when the user returns.
 */
package com.briverix.xiaozui.schedule;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.briverix.util.log.LogUtil;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BmpRecycle;
import com.briverix.xiaozui.common.CommonActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.schedule.ActionScheduleLists;
import com.briverix.xiaozui.service.schedule.Schedule;
import com.briverix.xiaozui.tool.ErrorRet;

import java.util.ArrayList;
import java.util.List;

public class ScheduleListActivity extends CommonActivity {

    private ListView mlvScheduleList;
    private ScheduleListAdapter scheduleListAdapter;
    private ImageView ivEmptyPage;

    /**
     * Request code given to ActionScheduleLists and matched against msg.what in handler.
     */
    private final int ACTION_SCHEDULE_LIST = 0;

    /**
     * The five template ids this screen accepts; checkScheduleList drops a schedule whose id is
     * none of them.
     */
    private final String SCHEDULE_DRINK = "1";
    private final String SCHEDULE_FRUITS = "2";
    private final String SCHEDULE_MEAL = "3";
    private final String SCHEDULE_SLEEP = "4";
    private final String SCHEDULE_YSY = "5";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpager_schedule_list);

        // Nothing is loaded here; the fetch happens in onResume, which also runs right after
        // onCreate.
        initWidgets();
        initLisener();
        initData();
    }

    private void initWidgets() {
        mlvScheduleList = (ListView) findViewById(R.id.lv_shedule_list);
        ivEmptyPage = (ImageView) findViewById(R.id.iv_schedule_list_empty);
    }

    private void initLisener() {
        mBtnRight.setOnClickListener(rightLisener);
    }

    private void initData() {
        mBtnRight.setBackgroundResource(R.drawable.selector_button_title_add);
        mTvTitle.setText(getResources().getString(R.string.string_schedule_title));
    }

    private View.OnClickListener rightLisener = new View.OnClickListener() {
        public void onClick(View v) {
            startActivity(new Intent(ScheduleListActivity.this, ScheduleAddActivity.class));
        }
    };

    private void startActionScheduleList() {
        // With no network the request is skipped, so the list keeps whatever it showed before.
        if (NetConnect.isOpenNetwork(this)) {
            ActionScheduleLists action = new ActionScheduleLists(ACTION_SCHEDULE_LIST,
                    handler);
            action.startAction();
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // arg1 is the action's status: 0 is success and is routed by msg.what, while any other
            // value goes to NetConnect.showError as the error code.
            if (0 == msg.arg1) {
                switch (msg.what) {
                    case ACTION_SCHEDULE_LIST:
                        doActionScheduleListRet(msg.getData());
                        break;
                }
                // The loading dialog is dismissed only on the success path.
                NetConnect.dismissDialog(ScheduleListActivity.this);
            } else {
                NetConnect.showError(ScheduleListActivity.this, msg.arg1);
            }
        }
    };

    private void doActionScheduleListRet(Bundle data) {
        try {
            // The reply travels as a serialized PostParam under "msg_data"; any exception in this
            // method is only printed and leaves the list as it was.
            PostParam param = (PostParam) data.getSerializable("msg_data");
            if (!ErrorRet.isError(ScheduleListActivity.this, param.getErrTypeHead(),
                    param.getErrFromHead())) {
                ArrayList<Schedule> scheduleList = ActionScheduleLists.getRetScheduleListFromParam(
                        param);
                if (scheduleList != null && scheduleList.size() > 0) {
                    // Filtering runs before the adapter is built, so a dropped schedule never
                    // reaches the rows.
                    checkScheduleList(scheduleList);
                    LogUtil.out("size:" + scheduleList.size());
                    scheduleListAdapter = new ScheduleListAdapter(this,
                            R.layout.lv_schedule_item, scheduleList);
                    mlvScheduleList.setAdapter(scheduleListAdapter);
                    // Filtering can remove a schedule after the size check, so a one-item list may
                    // be empty by now and the empty page replaces it.
                    if (scheduleList.isEmpty()) {
                        setEmpty();
                    }
                } else {
                    setEmpty();
                }
            } else {
                setEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkScheduleList(List<Schedule> scheduleList) {
        // Only the first unrecognised schedule is removed: for ids "1", "9", "7" the loop removes
        // "9" and stops, leaving "7". The break ends iteration right after remove, so the for-each
        // iterator is not advanced over the changed list.
        for (Schedule schedule : scheduleList) {
            String templeteId = schedule.getTemplate_id();
            LogUtil.out("CheckTemplate_id:" + templeteId);
            // The non-short-circuit | evaluates all five equals calls, but the result matches ||;
            // a null template id throws here and is caught by the caller.
            if (!(templeteId.equals(SCHEDULE_DRINK) | templeteId.equals(SCHEDULE_FRUITS) |
                    templeteId.equals(SCHEDULE_MEAL) | templeteId.equals(SCHEDULE_SLEEP) |
                    templeteId.equals(SCHEDULE_YSY))) {
                LogUtil.out("remove:" + templeteId);
                scheduleList.remove(schedule);
                break;
            }
        }
    }

    private void setEmpty() {
        LogUtil.out("empty");
        if (ivEmptyPage != null) {
            // The bitmap is read again through BmpRecycle on every call.
            ivEmptyPage.setImageDrawable(new BitmapDrawable(
                    BmpRecycle.readBitMap(ScheduleListActivity.this, R.drawable.view_empty_schedule)));
        }
        // With no adapter the ListView has no items, so the empty view set next becomes visible.
        mlvScheduleList.setAdapter(null);
        mlvScheduleList.setEmptyView(ivEmptyPage);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent session tracking needs onPause and onResume called as a pair.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Fetching here reloads the list on every return, including after ScheduleAddActivity
        // closes.
        startActionScheduleList();
    }
}
