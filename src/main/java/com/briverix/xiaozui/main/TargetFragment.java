/*
 * Shows the list of target groups and opens either a group's topic screen or the user's own
 * targets screen. onCreateView only inflates the layout; onViewCreated then finds the widgets,
 * attaches listeners and creates the adapter and GroupHandler. Every onResume sends the group-list
 * request, and GroupHandler routes the reply by action id to doActionGroupListRet, which replaces
 * the adapter contents when the result is non-empty. initFlag is set on creation and on a visible
 * resume and cleared by show, which does nothing else.
 */
package com.briverix.xiaozui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.target.ActionTargetGroup;
import com.briverix.xiaozui.service.target.TargetGroup;
import com.briverix.xiaozui.target.TargetGroupAdapter;
import com.briverix.xiaozui.target.TargetMyTargetActivity;
import com.briverix.xiaozui.target.TargetTopicActivity;
import com.briverix.xiaozui.tool.ErrorRet;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class TargetFragment
    extends BaseFragment
    implements
    View.OnClickListener
{

    private boolean                 initFlag;

    private ListView                mLvGroupList;
    private RelativeLayout          layoutTargetMyself;

    /**
     * The group-list request is built with this id, and it comes back as msg.what in GroupHandler.
     */
    private final static int        ACTIONID_TARGET_GROUP   = 0;
    private TargetGroupAdapter                   adapter;
    private GroupHandler            mHandler;

    // ====================================================================================
    // 继承的方法
    // ====================================================================================
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        initFlag = true;
        // Only inflates here; widget lookup waits for onViewCreated, which receives this same
        // view.
        return inflater.inflate(R.layout.viewpager_target, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initWidgets(view);
        initListeners();
        // initData runs before onResume, so mHandler exists when onResume sends the first request;
        // the item listener set just before reads adapter only when a row is clicked.
        initData();
    }

    // ====================================================================================
    // 初始化控件
    // ====================================================================================
    private void initWidgets(View rootView)
    {
        layoutTargetMyself = (RelativeLayout)rootView.findViewById(R.id.layout_target_myself);
        mLvGroupList = (ListView)rootView.findViewById(R.id.lv_target_topic);
    }

    private void initListeners()
    {
        layoutTargetMyself.setOnClickListener(this);
        mLvGroupList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view,
                                    int position,
                                    long id)
            {
                // The list has no header, so position indexes the adapter directly; the first row
                // is item 0. The whole group also goes into the intent, which requires TargetGroup
                // to be Serializable or Parcelable.
                String groupId = adapter.getItem(position).getTarget_group_id();
                String topicTitle = adapter.getItem(position).getTitle();
                Intent intent = new Intent(getActivity(), TargetTopicActivity.class);
                intent.putExtra("GroupId", groupId);
                intent.putExtra("targetTopicTitle", topicTitle);
                intent.putExtra("targetList", adapter.getItem(position));
                startActivity(intent);
            }
        });
    }

    private void initData()
    {
        adapter = new TargetGroupAdapter(getActivity(), R.layout.lv_target_circle, new ArrayList<TargetGroup>(),imageLoader);
        mLvGroupList.setAdapter(adapter);
        mHandler = new GroupHandler(this);
    }

    // ====================================================================================
    // 继承的方法
    // ====================================================================================
    @Override
    public void onClick(View view)
    {
        // Only the my-target row uses this listener; any other id matches no case.
        switch (view.getId())
        {
        case R.id.layout_target_myself:
            Intent intent = new Intent(getActivity(), TargetMyTargetActivity.class);
            startActivity(intent);
            break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Sent on every resume, before the visibility check and whatever its result, so the groups
        // reload each time the screen comes back.
        startActionGroupList();// 网络请求数据
        if (getUserVisibleHint())
        {
            initFlag = true;
            show();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
        {
            show();
        }
    }

    @Override
    public void show()
    {
        // show only clears initFlag; the group list is loaded from onResume.
        if (initFlag)
        {
            initFlag = false;
        }
    }

    // ====================================================================================
    // 服务器请求
    // ====================================================================================

    private void startActionGroupList()
    {
        if (NetConnect.isOpenNetwork(getActivity()))
        {
            ActionTargetGroup action = new ActionTargetGroup(ACTIONID_TARGET_GROUP, mHandler);
            action.startAction();
        }
    }

    // ====================================================================================
    // 服务器回传
    // ====================================================================================

    static class GroupHandler
        extends Handler
    {

        /**
         * Soft reference, so the handler does not hold the fragment strongly; a cleared reference
         * makes get() return null and the reply is dropped.
         */
        private final SoftReference<TargetFragment> targetGroupActivity;

        public GroupHandler(TargetFragment mActivity)
        {
            this.targetGroupActivity = new SoftReference<TargetFragment>(mActivity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            TargetFragment activity = targetGroupActivity.get();
            // An arg1 of 0 means success; an error is shown only while the fragment still has an
            // activity.
            if (msg.arg1 == 0)
            {
                if (activity != null)
                {
                    switch (msg.what)
                    {
                    case ACTIONID_TARGET_GROUP:// 更新界面
                        activity.doActionGroupListRet(msg.getData());
                        break;
                    }
                    NetConnect.dismissDialog(activity.getActivity());
                }
            } else if (activity != null && activity.getActivity() != null)
            {
                NetConnect.showError(activity.getActivity(), msg.arg1);
            }
        }
    }

    /**
     * A null or empty group list leaves the current groups untouched. Any exception is printed and
     * a network-error toast is shown.
     */
    private void doActionGroupListRet(Bundle data)
    {
        try
        {
            PostParam param = (PostParam)data.getSerializable("msg_data");
            if (!ErrorRet.isError(getActivity(), param.getErrTypeHead(), param.getErrFromHead()))
            {
                ArrayList<TargetGroup> groupList = ActionTargetGroup.getRetGroupFromParam(param);
                if (groupList != null && groupList.size() > 0)
                {
                    // clear followed by addAll replaces the previous groups; a reply with 3 groups
                    // leaves exactly 3 rows.
                    adapter.clear();
                    adapter.addAll(groupList);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.string_netconnect_ret_error),Toast.LENGTH_SHORT).show();
        }
    }
    
}
