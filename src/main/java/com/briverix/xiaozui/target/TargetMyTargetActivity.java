/*
 * Shows the user's plans in a list that is reloaded from the server each time the screen resumes.
 * onResume starts ActionTargetLists with mHandler, and the reply comes back as a Message to
 * TargetHandler. TargetHandler passes the bundle to doActionTargetListRet, which replaces the
 * adapter's rows. Tapping a row opens TargetTargetDetailActivity with that row's TargetTarget.
 * mHandler and myTargetAdapter are created in onCreate, which runs before onResume, so both exist
 * when the first request and its reply arrive.
 */
package com.briverix.xiaozui.target;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.target.ActionTargetLists;
import com.briverix.xiaozui.service.target.TargetTarget;
import com.briverix.xiaozui.tool.ErrorRet;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * 计划列表
 * 
 */
public class TargetMyTargetActivity extends BaseActivity
{

    /**
     * Request id passed to ActionTargetLists and matched against msg.what in TargetHandler; this
     * screen sends only this one request.
     */
    private static final int ACTIONID_TARGET_LIST = 0;

    private TargetHandler mHandler;

    private ListView mLvTargetList;// 计划列表

    private TargetMyTargetAdapter myTargetAdapter;// 计划列表适配器

    @Override
    protected void onCreate(Bundle arg0)
    {
        super.onCreate(arg0);
        setContentView(R.layout.activity_target_mytarget);
        // initWidgets must run before initData, because initData sets the adapter on the ListView
        // that initWidgets looks up; listeners come last because the click handler reads
        // myTargetAdapter.
        initWidgets();
        initData();
        initListeners();
    }

    /**
     * 初始化控件
     */
    private void initWidgets()
    {
        mLvTargetList = (ListView) findViewById(R.id.lv_target_mytarget_list);
        // Pauses image loading while the list scrolls or flings, and resumes it when scrolling
        // stops.
        mLvTargetList.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
    }

    private void initListeners()
    {
        mLvTargetList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent intent = new Intent(TargetMyTargetActivity.this, TargetTargetDetailActivity.class);
                // The row's TargetTarget is sent as a Serializable extra; position indexes the
                // adapter directly because no header views are added to this list.
                intent.putExtra(TargetTargetDetailActivity.TARGET_DETAIL,
                        (Serializable) myTargetAdapter.getItem(position));
                startActivity(intent);
            }
        });
    }

    private void initData()
    {
        // The list starts empty and is filled only when the first network reply arrives.
        myTargetAdapter = new TargetMyTargetAdapter(this, R.layout.lv_target_mytarget, new ArrayList<TargetTarget>(),
                imageLoader);
        mLvTargetList.setAdapter(myTargetAdapter);
        mHandler = new TargetHandler(this);
        setActionBarTitle(R.string.string_target_myself);
    }

    /**
     * 联网获取计划列表
     */
    private void startActionTargetListList()
    {
        // With no network nothing is sent, and the list keeps its previous rows.
        if (NetConnect.isOpenNetwork(this))
        {
            ActionTargetLists action = new ActionTargetLists(ACTIONID_TARGET_LIST, mHandler);
            action.startAction();
        }
    }

    /**
     * 获取计划列表返回数据
     */
    private void doActionTargetListRet(Bundle data)
    {
        try
        {
            // If msg_data is missing or has the wrong type, the exception is caught below and a
            // generic network error toast is shown.
            PostParam param = (PostParam) data.getSerializable("msg_data");
            if (!ErrorRet.isError(this, param.getErrTypeHead(), param.getErrFromHead()))
            {
                ArrayList<TargetTarget> list = ActionTargetLists.getRetTargetListsFromParam(param);
                // A null reply leaves the current rows in place rather than clearing
                // them.
                if (list != null)
                {
                    // Clearing before addAll makes each reply replace the list instead of
                    // appending to it.
                    myTargetAdapter.clear();
                    myTargetAdapter.addAll(list);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this, getResources().getString(R.string.string_netconnect_ret_error), 0).show();
        }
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
        // Fetching here rather than in onCreate reloads the list each time the user comes back to
        // this screen, for example from the detail screen.
        startActionTargetListList();
    }

    /**
     * 处理返回结果
     * 
     */
    static class TargetHandler extends Handler
    {
        /**
         * A soft reference, so a queued message does not keep a finished activity strongly
         * reachable; if the reference has been cleared, handleMessage drops the message.
         */
        private final SoftReference<TargetMyTargetActivity> myTargetActivity;

        public TargetHandler(TargetMyTargetActivity mActivity)
        {
            this.myTargetActivity = new SoftReference<TargetMyTargetActivity>(mActivity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            TargetMyTargetActivity activity = myTargetActivity.get();
            if (activity != null)
            {
                // arg1 carries the network result code. A value of 0 routes the reply by msg.what
                // and then calls closeLoading; any other value is passed to NetConnect.showError.
                if (msg.arg1 == 0)
                {
                    switch (msg.what)
                    {
                        case ACTIONID_TARGET_LIST:
                            activity.doActionTargetListRet(msg.getData());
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
