/*
 * Shows one target's name, description, follower count and icon from a serialized TargetDetail
 * passed in the intent, and lets the user add the target or open its follower list. Two network
 * actions run through one TargetHandler: an add request, sent when the button is tapped, and an
 * avatar request, sent on every onResume and sized to fit the screen width. Each reply returns on
 * msg.what and goes to its result method. A successful add updates the button, opens
 * TargetSettingActivity and marks the screen so that finish() hands the list position back to the
 * caller. The handler is created in onCreate, which runs before the first onResume request.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.main.MainActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.target.ActionTargetMaster;
import com.briverix.xiaozui.service.target.ActionTargetPublish;
import com.briverix.xiaozui.service.target.MasterInfo;
import com.briverix.xiaozui.service.target.ModelInTargetPublish;
import com.briverix.xiaozui.service.target.ModelOutTargetMaster;
import com.briverix.xiaozui.service.target.ModelOutTargetPublish;
import com.briverix.xiaozui.service.target.TargetDetail;
import com.briverix.xiaozui.tool.CommonConvert;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.tool.ImageOptionsType;
import com.briverix.xiaozui.ui.CircleImageView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * @功能简述: 添加目标的详情页面
 */
public class TargetAddTargetDetailActivity extends BaseActivity {
    // 点击添加按钮的结果码
    private static final int RESULT_CODE_ADD = 0;
    // 这里是界面的位置值
    public static final String TARGET_POSITION = "targetPosition";
    /**
     * Read from the intent with a default of 0 and returned unchanged by finish(), so the caller
     * can find which list row was added.
     */
    private int targetPosition;
    // 在本界面添加成功
    private boolean addedHere;

    private ImageView mIvTarget;
    private TextView mTvTargetTitle;
    private Button mBtnAdd;
    private TextView mTvTargetdetail;

    // 显示人数的TextVew
    private TextView mTvTargetFollow;

    private RelativeLayout mRelLayoutFollow;

    // 需要传递到下一个界面的数据
    public static final String TARGET_DETAIL = "targetDetail";
    /**
     * Filled from the intent and later changed in place: a successful add sets its is_added flag
     * to 1 before the object is passed on to TargetSettingActivity.
     */
    private TargetDetail targetDetail;
    private String targetId;
    private String targetName;
    private int targetFollow;

    // 头像集合的线性布局
    private LinearLayout mLinLayoutMasterList;

    /**
     * Caches in memory and on disk and is used only for the large target icon; the avatar row uses
     * ImageOptionsType.imageOptionAvatar() instead.
     */
    private DisplayImageOptions imageOptions;

    /**
     * Delivers replies for both network actions; it must exist before onResume calls initMaster,
     * which is why initData creates it in onCreate.
     */
    private TargetHandler mHandler;

    // 点击添加按钮的操作，进行数据传递并进入下一个界面
    private View.OnClickListener addSettingListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The button stays disabled while is_added is 1, so in practice this sends at most one
            // successful add per visit.
            if (null != targetDetail) {
                startActionAddTargetList();
            }
        }
    };

    /**
     * Opens the full follower list, passing the id, name and follow count that initData cached
     * from the intent.
     */
    private View.OnClickListener followListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(TargetAddTargetDetailActivity.this, TargetMasterActivity.class);
            intent.putExtra(TargetMasterActivity.TARGET_ID, targetId);
            intent.putExtra(TargetMasterActivity.TARGET_NAME, targetName);
            intent.putExtra(TargetMasterActivity.TARGET_FOLLOW, targetFollow);
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_add_target_detail);
        initWidgets();
        initListeners();
        initData();
    }

    private void initWidgets() {
        mIvTarget = (ImageView) findViewById(R.id.iv_target_add_target_detail);
        mTvTargetTitle = (TextView) findViewById(R.id.tv_target_add_target_detail_drink);
        mBtnAdd = (Button) findViewById(R.id.btn_target_add_target_detail);
        mTvTargetdetail = (TextView) findViewById(R.id.tv_target_add_target_detail);
        mTvTargetFollow = (TextView) findViewById(R.id.tv_target_add_target_follow);

        mRelLayoutFollow = (RelativeLayout) findViewById(R.id.layout_target_add_target_detail_follow);

        mLinLayoutMasterList = (LinearLayout) findViewById(R.id.linlayout_target_add_target_detail_master_list);
    }

    private void initListeners() {
        mBtnAdd.setOnClickListener(addSettingListener);
        mRelLayoutFollow.setOnClickListener(followListener);
    }

    private void initData() {
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        // 获取详情的信息
        Intent intent = getIntent();
        if (null != intent) {
            targetPosition = intent.getIntExtra(TARGET_POSITION, 0);
            targetDetail = (TargetDetail) intent.getSerializableExtra(TARGET_DETAIL);
            // The id, name and count are copied into fields because the follow listener and the
            // avatar request read them later, without going back to targetDetail.
            targetId = targetDetail.getTarget_id();
            targetName = targetDetail.getName();
            targetFollow = targetDetail.getFollow();

            mTvTargetTitle.setText(targetDetail.getName());
            mTvTargetdetail.setText(targetDetail.getDesc());
            mTvTargetFollow.setText(String.valueOf(targetDetail.getFollow()));
            // is_added == 1 means the target is already added, so the button is disabled. finish()
            // returns the position only for an add made on this screen.
            if (1 == targetDetail.getIs_added()) {
                mBtnAdd.setEnabled(false);
                mBtnAdd.setText(getResources().getString(R.string.string_target_has_add));
            } else {
                mBtnAdd.setEnabled(true);
                mBtnAdd.setText(getResources().getString(R.string.string_target_add));
            }
            imageLoader.displayImage(targetDetail.getIcon(), mIvTarget, imageOptions);
        }
        mHandler = new TargetHandler(this);
    }

    // 计算出需要显示的人数，同时获取人数并显示在下面的界面
    private void initMaster() {
        // 每个头像占40dp，减去2*16dp的边界宽度
        // 就是去计算出当前宽度所能容下头像的size
        int imageWidth = CommonConvert.dip2px(this, 40);
        // Integer division floors the count: if dip2px gives 120 for 40 and 48 for 16, a
        // 1080-pixel screen gets (1080 - 96) / 120 = 984 / 120 = 8 avatars.
        int iconSize = (AppInfo.widthPixels - (2 * CommonConvert.dip2px(this, 16))) / imageWidth;

        startActionTargetMasterList(iconSize);
    }

    /**
     * 网络打开时发送添加当前目标的请求
     */
    private void startActionAddTargetList() {
        // Offline taps are dropped without a message, and the button stays enabled so the user can
        // try again.
        if (NetConnect.isOpenNetwork(this)) {
            ActionTargetPublish action = new ActionTargetPublish(ACTIONID_ADD_TARGET, mHandler,
                    new ModelOutTargetPublish(targetDetail.getTarget_id(), ModelOutTargetPublish.CLOSE));

            action.startAction();
        }
    }

    // 获取iconSize个头像
    private void startActionTargetMasterList(int iconSize) {
        if (NetConnect.isOpenNetwork(this)) {
            // Asks for iconSize avatars for this target; the last argument is 0, so the request
            // always starts from the beginning of the list.
            ActionTargetMaster action = new ActionTargetMaster(ACTIONID_TARGET_MASTER, mHandler,
                    new ModelOutTargetMaster(targetId, iconSize, 0));
            action.startAction();
        }
    }

    /**
     * Any exception here, including a missing or wrongly typed "msg_data" entry, ends in the
     * generic network-error toast, and the screen stays as it was.
     */
    public void doActionAddTargetListRet(Bundle data) {
        try {
            PostParam param = (PostParam) data.getSerializable("msg_data");

            if (!ErrorRet.isError(this, param.getErrTypeHead(), param.getErrFromHead())) {
                // The flag, addedHere and the button are updated before the settings screen opens,
                // so coming back shows the target as added and finish() reports the position.
                targetDetail.setIs_added(1);
                addedHere = true;
                mBtnAdd.setEnabled(false);
                mBtnAdd.setText(getResources().getString(R.string.string_target_has_add));

                // 获取到返回的数据
                ModelInTargetPublish retData = ActionTargetPublish.getRetPublishFromParam(param);
                // The check list from the reply is stored in a static field of MainActivity, so it
                // can be read later without passing it through an intent.
                MainActivity.checkList = retData.getCheck_list();
                Intent intent = new Intent(TargetAddTargetDetailActivity.this, TargetSettingActivity.class);
                intent.putExtra("targetAddDetail", targetDetail);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.string_netconnect_ret_error), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Because onResume requests avatars again each time the screen returns, clearing the row first
     * keeps a second reply from adding a duplicate set of avatars.
     */
    private void doActionMasterListRet(Bundle data) {
        try {
            PostParam param = (PostParam) data.getSerializable("msg_data");

            if (!ErrorRet.isError(this, param.getErrTypeHead(), param.getErrFromHead())) {
                mLinLayoutMasterList.removeAllViews();
                // 先清除掉界面的内容，刚进去的时候本来也就没有相应的头像
                ArrayList<MasterInfo> list = ActionTargetMaster.getRetMasterListFromParam(param);

                DisplayImageOptions imageOptions = ImageOptionsType.imageOptionAvatar();

                // Every avatar is a 35dp circle with a white border and a 5dp right margin; an
                // empty or null list leaves the row blank.
                if (null != list && 0 < list.size()) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(CommonConvert.dip2px(this,
                            35.0F), CommonConvert.dip2px(this,
                            35.0F));
                    lp.setMargins(0, 0, CommonConvert.dip2px(this, 5), 0);
                    for (MasterInfo tempAvatar : list) {
                        CircleImageView tempIvAvatar = new CircleImageView(this);
                        tempIvAvatar.setLayoutParams(lp);
                        tempIvAvatar.setBorderColor(getResources().getColor(R.color.color_white));
                        imageLoader.displayImage(tempAvatar.getAuthor_avatar(), tempIvAvatar, imageOptions);
                        mLinLayoutMasterList.addView(tempIvAvatar);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.string_netconnect_ret_error), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void finish() {
        // 记录已经添加的时候，返回当前目标的位置
        if (addedHere) {
            Intent intent = new Intent();
            intent.putExtra(TARGET_POSITION, targetPosition);
            setResult(RESULT_CODE_ADD, intent);
        }
        super.finish();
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
        // 获取目标头像
        initMaster();
    }

    /**
     * These ids come back as msg.what, and TargetHandler uses them to send each reply to its own
     * result method.
     */
    private static final int ACTIONID_ADD_TARGET = 0;

    private static final int ACTIONID_TARGET_MASTER = 1;

    /**
     * Holds the activity only through a SoftReference; if the activity has already been collected,
     * the reply is dropped. A nonzero arg1 is treated as a network error code and shown through
     * NetConnect.showError. The loading dialog is closed on both paths.
     */
    private static class TargetHandler extends Handler {
        private final SoftReference<TargetAddTargetDetailActivity> myActivity;

        public TargetHandler(TargetAddTargetDetailActivity mActivity) {
            myActivity = new SoftReference<TargetAddTargetDetailActivity>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            TargetAddTargetDetailActivity activity = myActivity.get();
            if (null != activity) {
                if (0 == msg.arg1) {
                    switch (msg.what) {
                        case ACTIONID_ADD_TARGET:
                            activity.doActionAddTargetListRet(msg.getData());
                            break;

                        case ACTIONID_TARGET_MASTER:
                            activity.doActionMasterListRet(msg.getData());
                            break;
                        default:
                            break;
                    }
                } else {
                    NetConnect.showError(activity, msg.arg1);
                }
                // 取消对话框动画
                activity.closeLoading();
            }

        }
    }
}
