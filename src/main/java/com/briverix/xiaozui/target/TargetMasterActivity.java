/*
 * Shows a paged list of the users following one target, with the target id, name and follower
 * count taken from the intent. The first page is requested in initData. Pulling up from the end of
 * the list requests the next page, and the current adapter count is sent as the offset.
 * MasterHandler passes each successful reply to doActionMasterListRet, which appends the items,
 * and ends the pull-to-refresh animation whether the request succeeded or failed.
 */
package com.briverix.xiaozui.target;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.target.ActionTargetMaster;
import com.briverix.xiaozui.service.target.MasterInfo;
import com.briverix.xiaozui.service.target.ModelOutTargetMaster;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.ui.pulltorefresh.PullToRefreshBase;
import com.briverix.xiaozui.ui.pulltorefresh.PullToRefreshListView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class TargetMasterActivity extends BaseActivity {
    public static final String TARGET_ID = "targetId";
    public static final String TARGET_NAME = "targetName";
    public static final String TARGET_FOLLOW = "targetFollow";

    private String targetId;

    // 显示关注人数
    private TextView mTvFollow;

    private PullToRefreshListView ptrlvMaster;
    /**
     * The plain ListView inside the pull-to-refresh wrapper; the adapter is attached to it, not to
     * the wrapper.
     */
    ListView actualListView;
    private TargetMasterAdapter masterAdapter;

    private MasterHandler mHandler;
    private static final int ACTIONID_TARGET_MASTER = 0;

    // 设置一次刷新的个数
    private final int REFRESH_COUNT = 20;

    /**
     * Only a pull from the end loads more; because the list is only appended, there is no reload
     * from the top.
     */
    private PullToRefreshBase.OnRefreshListener mOnrefreshListener = new PullToRefreshBase.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            switch (ptrlvMaster.getCurrentMode()) {
            case PULL_FROM_END:
                startActionTargetMasterList();
                break;

            default:
                break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_master);
        initWidgets();
        initListenner();
        initData();
    }

    private void initWidgets() {
        mTvFollow = (TextView) findViewById(R.id.tv_target_master_follow);
        ptrlvMaster = (PullToRefreshListView) findViewById(R.id.lv_target_master_list);
    }

    private void initListenner() {
        ptrlvMaster.setOnRefreshListener(mOnrefreshListener);

        // The two true flags pause image loading while the list is scrolled or flung, which keeps
        // scrolling smooth.
        ptrlvMaster.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));

    }

    private void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            targetId = intent.getStringExtra(TARGET_ID);
            setActionBarTitle(intent.getStringExtra(TARGET_NAME));
            // Builds the count line as the number followed by a localized suffix; a missing extra
            // shows 0.
            mTvFollow.setText(new StringBuilder(String.valueOf(intent.getIntExtra(TARGET_FOLLOW, 0))).append(
                    getResources().getString(R.string.string_target_people)).toString());
        }
        actualListView = ptrlvMaster.getRefreshableView();
        // The adapter starts with an empty list, so the first request sends an offset of 0.
        masterAdapter = new TargetMasterAdapter(this, R.layout.lv_target_master, new ArrayList<MasterInfo>(),
                imageLoader);
        actualListView.setAdapter(masterAdapter);

        // Created before the first request, because each action posts its reply to this handler.
        mHandler = new MasterHandler(this);

        // 获取达人列表
        startActionTargetMasterList();
    }

    private void startActionTargetMasterList() {
        if (NetConnect.isOpenNetwork(this)) {
            ActionTargetMaster action = new ActionTargetMaster(ACTIONID_TARGET_MASTER, mHandler,
                    new ModelOutTargetMaster(targetId, REFRESH_COUNT, masterAdapter.getCount()));
            action.startAction();
        } else {
            // No reply can arrive when offline, so the refresh indicator is stopped here instead.
            ptrlvMaster.onRefreshComplete();
        }
    }

    private void doActionMasterListRet(Bundle data) {
        try {
            PostParam param = (PostParam) data.getSerializable("msg_data");

            if (!ErrorRet.isError(this, param.getErrTypeHead(), param.getErrFromHead())) {
                ArrayList<MasterInfo> list = ActionTargetMaster.getRetMasterListFromParam(param);

                // An empty page leaves the adapter unchanged, so the next pull asks for the same
                // offset again.
                if (null != list && 0 < list.size()) {
                    masterAdapter.addAll(list);
                }
                ptrlvMaster.onRefreshComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.string_netconnect_ret_error), Toast.LENGTH_SHORT)
                    .show();
        }
    }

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

    // 静态的Handler只持有Activity的软引用，避免内存泄漏
    private static class MasterHandler extends Handler {
        private final SoftReference<TargetMasterActivity> masterActivity;

        public MasterHandler(TargetMasterActivity mActivity) {
            masterActivity = new SoftReference<TargetMasterActivity>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            TargetMasterActivity activity = masterActivity.get();
            if (null != activity) {
                if (0 == msg.arg1) {
                    switch (msg.what) {
                    case ACTIONID_TARGET_MASTER:
                        activity.doActionMasterListRet(msg.getData());
                        break;
                    default:
                        break;
                    }
                    // 取消对话框动画
                    activity.closeLoading();
                } else {
                    // The loading dialog is closed only on the success path; an error code shows
                    // the network error instead.
                    NetConnect.showError(activity, msg.arg1);
                }
                // Runs after both success and error, so the pull indicator never stays spinning
                // once a reply has arrived.
                activity.ptrlvMaster.onRefreshComplete();
            }

        }
    }

}
