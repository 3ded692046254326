/*
 * Shows one target passed in the intent, loads a strip of owner avatars from the server, and
 * offers settings and deletion from an overflow menu. onCreate binds views, then listeners, then
 * initData, which fills the views from the TargetTarget extra. It then creates the handler and
 * asks initMaster to request as many avatars as fit across the screen. Network actions report back
 * through TargetDetailHandler, which routes each result by action id to doActionDeleteListRet or
 * doActionMasterListRet. Values returned by the settings screen are written back into targetDetail
 * and the visible amount and alarm views.
 */
package com.briverix.xiaozui.target;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;
import com.briverix.util.log.LogUtil;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.main.MainActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.target.ActionTargetDelete;
import com.briverix.xiaozui.service.target.ActionTargetMaster;
import com.briverix.xiaozui.service.target.MasterInfo;
import com.briverix.xiaozui.service.target.ModelInTargetDelete;
import com.briverix.xiaozui.service.target.ModelOutTargetDelete;
import com.briverix.xiaozui.service.target.ModelOutTargetMaster;
import com.briverix.xiaozui.service.target.TargetTarget;
import com.briverix.xiaozui.tool.CommonConvert;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.tool.ImageOptionsType;
import com.briverix.xiaozui.ui.CircleImageView;
import com.briverix.xiaozui.ui.BriverixDailog;
import com.briverix.xiaozui.ui.BriverixPopList;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * @Title: TargetTargetDetailActivity.java
 * @Package com.briverix.xiaozui.target
 * @Description: 目标细节列表activity
 */
public class TargetTargetDetailActivity extends BaseActivity
{

    /**
     * Action ids double as Message.what, so TargetDetailHandler can tell which request a reply
     * belongs to; they must stay distinct.
     */
    private static final int ACTIONID_TARGET_DELETE = 0;
    private static final int ACTIONID_TARGET_MASTER = 1;

    /**
     * Intent extra key for the TargetTarget; the settings launch uses the same literal
     * "targetDetail".
     */
    public static String TARGET_DETAIL = "targetDetail";
    /**
     * Matched in onActivityResult to recognise the settings screen's reply.
     */
    private static final int REQUEST_CODE_SETTING = 0;

    private ImageView mIvIcon;// 目标图标
    private TextView mTvAmount;// 目标金额
    private TextView mTvUnit;// 目标单位
    private TextView mTvInsist;// 目标坚持天数数
    private TextView mTvReach;// 目标达成次数
    private TextView mTvFollow;// 目标追随数
    private LinearLayout mLinlayoutMaster;// 主人数
    private LinearLayout mLinlayoutAvater;// 主人头像
    private LinearLayout mLinlayoutAmount;// 目标金额
    private ImageView mIvAlarm;// 是否提醒
    private BriverixPopList mOverfollow;// 更多设置
    private BriverixDailog mDeleteDailog;// 删除目标

    /**
     * Must be created before any action is started, since each action is constructed with this
     * handler to post its result.
     */
    private TargetDetailHandler mHandler;// 解析服务器数据的handler

    private String targetId;
    private String targetName;
    /**
     * Kept as a string and parsed with Integer.parseInt when opening the owners screen; a null or
     * non-numeric value throws NumberFormatException there.
     */
    private String targetFollow;

    /**
     * Positions in the target_detail_overflow string array, so the array order must match these
     * values.
     */
    private final int TARGET_SETTING = 0;
    private final int TARGET_DELETE = 1;

    // 参数
    private TargetTarget targetDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Widgets are bound before listeners and data because both dereference the view fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_targetdetail);
        initWidgets();
        initListeners();
        initData();

    }

    /**
     * @Title: initWidgets
     * @Description: 初始化控件
     * @param
     * @return void
     */
    private void initWidgets()
    {
        mIvIcon = (ImageView) findViewById(R.id.iv_target_targetdetail_icon);
        mTvAmount = (TextView) findViewById(R.id.tv_target_targetdetail_amount);
        mTvUnit = (TextView) findViewById(R.id.tv_target_targetdetail_unit);
        mTvInsist = (TextView) findViewById(R.id.tv_target_targetdetail_insist);
        mTvReach = (TextView) findViewById(R.id.tv_target_targetdetail_reach);
        mTvFollow = (TextView) findViewById(R.id.tv_target_targetdetail_follow);
        mLinlayoutMaster = (LinearLayout) findViewById(R.id.linlayout_master);
        mLinlayoutAvater = (LinearLayout) findViewById(R.id.linlayout_master_list);
        mLinlayoutAmount = (LinearLayout) findViewById(R.id.linLayout_target_targetdetail);
        mIvAlarm = (ImageView) findViewById(R.id.iv_target_targetdetail_alarm);
    }

    /**
     * @Title: initListeners
     * @Description: 初始化监听事件
     * @param
     * @return void
     */
    private void initListeners()
    {
        // Tapping the owner strip opens TargetMasterActivity with the target's id, name and
        // follower count.
        mLinlayoutMaster.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(TargetTargetDetailActivity.this, TargetMasterActivity.class);
                intent.putExtra("targetId", targetId);
                intent.putExtra("targetName", targetName);
                intent.putExtra("targetFollow", Integer.parseInt(targetFollow));
                startActivity(intent);
            }
        });
    }

    /**
     * @Title: initData
     * @Description: 初始化数据
     * @param
     * @return void
     */
    private void initData()
    {
        DisplayImageOptions imageOptions = ImageOptionsType.imageOptionAvatar();
        // Without this extra every field stays null, the views keep their layout defaults and the
        // owner request is still sent with a null targetId.
        targetDetail = (TargetTarget) getIntent().getSerializableExtra(TARGET_DETAIL);
        if (targetDetail != null)
        {
            targetId = targetDetail.getTarget_id();
            targetName = targetDetail.getTarget_name();
            targetFollow = targetDetail.getTarget_follow();
            // Appending "" converts the numeric amount to text; same pattern for the day, count
            // and follower texts below.
            mTvAmount.setText(targetDetail.getAmount() + "");
            mTvUnit.setText(targetDetail.getTarget_unit());
            mTvInsist.setText(targetDetail.getInsist_days() + "" + getResources().getString(R.string.string_target_day));
            mTvReach.setText(targetDetail.getReach_count() + ""
                    + getResources().getString(R.string.string_target_times));
            mTvFollow.setText(targetDetail.getTarget_follow() + ""
                    + getResources().getString(R.string.string_target_follow));
            imageLoader.displayImage(targetDetail.getTarget_icon(), mIvIcon, imageOptions);
            setActionBarTitle(targetDetail.getTarget_name());
            // 判断是否为0，0则不显示
            if (targetDetail.getTarget_upper_limit() == 0)
            {
                mLinlayoutAmount.setVisibility(View.GONE);
            }
            setAlarm(targetDetail.getIs_remind());
        }
        // Created after the views are filled but before initMaster, because the owner request it
        // triggers captures mHandler.
        mHandler = new TargetDetailHandler(this);
        // 初始化目标主人
        initMaster();
    }

    /**
     * @Title: initMaster
     * @Description: 初始化目标主人
     * @param
     * @return void
     */
    private void initMaster()
    {
        // 主人头像宽度
        int width = CommonConvert.dip2px(this, 40);
        // 最大个数
        int maxCount = (AppInfo.widthPixels - CommonConvert.dip2px(this, 16) * 2)
                / width;
        startActionTargetMasterList(maxCount);
    }

    /**
     * OPEN shows the alarm icon; any other value hides it with INVISIBLE, which keeps its layout
     * space.
     */
    private void setAlarm(int isAlarm)
    {
        if (TargetTarget.OPEN == isAlarm)
        {
            mIvAlarm.setVisibility(View.VISIBLE);
        } else
        {
            mIvAlarm.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.target_targetdetail, menu);
        return true;
    }

    /**
     * Only the overflow item is handled here and consumed by returning true; all other items go to
     * the superclass.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item)
    {
        // 如果设置按钮
        if (item.getItemId() == R.id.targetdetail_overflow)
        {
            showSetting();
        } else
        {
            return super.onMenuItemSelected(featureId, item);
        }
        return true;
    }

    /**
     * @Title: showSetting
     * @Description: 显示更多设置
     * @param
     * @return void
     */
    private void showSetting()
    {
        // The popup is built once at 40% of the screen width and reused; its data and item
        // listener are reset on every showing.
        if (mOverfollow == null)
        {
            mOverfollow = new BriverixPopList(TargetTargetDetailActivity.this, (int) (0.4 * AppInfo.widthPixels),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mOverfollow.setTitleVisable(false);
        }
        mOverfollow.setData(getResources().getStringArray(R.array.target_detail_overflow), new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Dismissed before acting so the popup is not left open over the settings screen
                // or the delete dialog.
                mOverfollow.dismiss();
                switch (position)
                {
                case TARGET_SETTING:
                    Intent intent = new Intent(TargetTargetDetailActivity.this, TargetSettingActivity.class);
                    // Launched for a result so onActivityResult can apply the edited amount,
                    // reminder flag and alarm times.
                    intent.putExtra("targetDetail", targetDetail);
                    startActivityForResult(intent, REQUEST_CODE_SETTING);
                    break;
                case TARGET_DELETE:
                    showDeleteDailog();
                    break;
                default:
                    break;
                }
            }
        });
        mOverfollow.showAtLocation(53, CommonConvert.dip2px(this, 3), CommonConvert.dip2px(this, 75));
    }

    private void showDeleteDailog()
    {
        // Built once, at 70% of the screen width, and reused; the positive button only closes the
        // dialog, while the negative one closes it and sends the delete request.
        if (mDeleteDailog == null)
        {
            mDeleteDailog = new BriverixDailog(TargetTargetDetailActivity.this, (int) (0.7 * AppInfo.widthPixels), ViewGroup.LayoutParams.WRAP_CONTENT);
            mDeleteDailog.setTitleVisable(false);
            mDeleteDailog.setContent(R.string.string_target_targetdetail_delete_content);
            mDeleteDailog.setPositiveTitle(R.string.string_target_targetdetail_delete_no);
            mDeleteDailog.setNegativeTitle(R.string.string_target_targetdetail_delete);

            mDeleteDailog.setOnPositiveListener(new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    mDeleteDailog.dismiss();
                }
            });
            mDeleteDailog.setOnNegativeListener(new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    mDeleteDailog.dismiss();
                    startActionDeleteTarget();
                }
            });
        }
        mDeleteDailog.show();
    }

    /**
     * Does nothing, without any message, when the network is off or no target id was received.
     */
    private void startActionDeleteTarget()
    {
        if (NetConnect.isOpenNetwork(TargetTargetDetailActivity.this)
                && targetId != null)
        {
            ActionTargetDelete stiAddTarget = new ActionTargetDelete(ACTIONID_TARGET_DELETE, mHandler,
                    new ModelOutTargetDelete(targetId));
            stiAddTarget.startAction();
        }
    }

    /**
     * @Title: startActionTargetMasterList
     * @Description: 发送请求目标主人
     * @param
     * @return void
     */
    private void startActionTargetMasterList(int maxCount)
    {
        // Unlike deletion, this request is sent even when targetId is null.
        if (NetConnect.isOpenNetwork(TargetTargetDetailActivity.this))
        {
            ActionTargetMaster stiGotMaster = new ActionTargetMaster(ACTIONID_TARGET_MASTER, mHandler,
                    new ModelOutTargetMaster(targetId, maxCount, 0));
            stiGotMaster.startAction();
        }
    }

    /**
     * @Title: doActionDeleteListRet
     * @Description: 删除目标返回结果
     * @param
     * @return void
     */
    public void doActionDeleteListRet(Bundle data)
    {
        // Any exception, such as a missing or mistyped "msg_data" entry, ends in the generic
        // network-error toast rather than a crash.
        try
        {
            PostParam postparam = (PostParam) data.getSerializable("msg_data");
            // ErrorRet.isError examines the header error fields; only when it returns false is the
            // deletion treated as successful.
            if (!ErrorRet.isError(this, postparam.getErrTypeHead(), postparam.getErrFromHead()))
            {
                Toast.makeText(TargetTargetDetailActivity.this, getResources().getString(R.string.string_target_targetdetail_delete_sucess), Toast.LENGTH_SHORT).show();
                ModelInTargetDelete listRet = ActionTargetDelete.getRetDeleteFromParam(postparam);

                // The check list returned by the server is stored in MainActivity's static field
                // before this screen finishes.
                MainActivity.checkList = listRet.getCheck_list();
                finish();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.string_netconnect_ret_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @Title: doActionMasterListRet
     * @Description: 获取目标主人返回结果
     * @param
     * @return void
     */
    private void doActionMasterListRet(Bundle data)
    {
        try
        {
            PostParam postparam = (PostParam) data.getSerializable("msg_data");
            if (!ErrorRet.isError(this, postparam.getErrTypeHead(), postparam.getErrFromHead()))
            {
                ArrayList<MasterInfo> imgList = ActionTargetMaster.getRetMasterListFromParam(postparam);
                CircleImageView tempIvAvatar;
                MasterInfo tempAvatar;
                // Missing or failing avatar URLs fall back to the default avatar drawable, and
                // loaded images are cached in memory and on disk.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true).cacheOnDisk(true)
                        .showImageOnFail(R.drawable.view_avatar)
                        .showImageForEmptyUri(R.drawable.view_avatar).build();
                if (imgList != null && imgList.size() > 0)
                {
                    // One LayoutParams instance, 35dp square with a 5dp right margin, is shared by
                    // every avatar view.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            CommonConvert.dip2px(this, 35),
                            CommonConvert.dip2px(this, 35));
                    params.setMargins(0, 0, CommonConvert.dip2px(this, 5), 0);
                    // Avatars are appended to the strip without removing existing children, so
                    // each successful reply adds one image per returned MasterInfo.
                    for (int i = 0; i < imgList.size(); i++)
                    {
                        tempAvatar = imgList.get(i);
                        tempIvAvatar = new CircleImageView(this);
                        tempIvAvatar.setLayoutParams(params);
                        tempIvAvatar.setBorderColor(getResources().getColor(R.color.color_white));
                        imageLoader.displayImage(tempAvatar.getAuthor_avatar(), tempIvAvatar, options);
                        mLinlayoutAvater.addView(tempIvAvatar);
                    }
                }

            }
        } catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.string_netconnect_ret_error), Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * (non Javadoc)
     * @Title: onActivityResult
     * @Description: 目标设置返回
     * @param requestCode
     * 
     * @param resultCode
     * 
     * @param data
     * 
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.out("data:" + data);
        // resultCode is not checked: any reply to the settings request that carries an Intent is
        // applied.
        if (requestCode == REQUEST_CODE_SETTING && data != null)
        {
            // Missing extras default to 0, which means an amount of 0 and, unless 0 equals
            // TargetTarget.OPEN, a hidden alarm icon.
            int amount = data.getIntExtra("amount", 0);
            int isRemind = data.getIntExtra("isRemind", 0);
            ArrayList<Integer> alarmTime = (ArrayList<Integer>) data.getSerializableExtra("targetRemind");
            // Updating targetDetail in place means the next settings launch starts from these
            // edited values.
            targetDetail.setAmount(amount);
            targetDetail.setIs_remind(isRemind);
            targetDetail.setRemind_time(alarmTime);

            mTvAmount.setText(String.valueOf(amount));
            // 设置显示是否开启了提醒
            setAlarm(isRemind);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
        // Both windows are closed when the activity pauses so they are not left attached to a
        // screen that is no longer in front.
        if (mOverfollow != null)
        {
            mOverfollow.dismiss();
        }
        if (mDeleteDailog != null)
        {
            mDeleteDailog.dismiss();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Paired with MobclickAgent.onPause so the Umeng analytics library can time the page
        // session.
        MobclickAgent.onResume(this);
    }

    /**
     * Static with a SoftReference so a pending message does not keep the activity reachable; if it
     * has been collected, the message is dropped.
     */
    static class TargetDetailHandler extends Handler
    {
        private final SoftReference<TargetTargetDetailActivity> myTargetDetailActivity;

        public TargetDetailHandler(TargetTargetDetailActivity mActivity)
        {
            myTargetDetailActivity = new SoftReference<TargetTargetDetailActivity>(mActivity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            TargetTargetDetailActivity theActivity = myTargetDetailActivity.get();
            if (theActivity != null)
            {
                // arg1 of 0 marks a successful request, which is routed by its action id and then
                // has the loading indicator closed; any other arg1 is an error code passed to
                // NetConnect.showError, and this branch does not call closeLoading.
                if (msg.arg1 == 0)
                {
                    switch (msg.what)
                    {
                    case ACTIONID_TARGET_DELETE:
                        theActivity.doActionDeleteListRet(msg.getData());
                        break;
                    case ACTIONID_TARGET_MASTER:
                        theActivity.doActionMasterListRet(msg.getData());
                        break;
                    default:
                        break;
                    }
                    theActivity.closeLoading();
                } else
                {
                    NetConnect.showError(theActivity, msg.arg1);
                }
            }
        }
    }

}
