/*
 * Shows one friend's avatar, nickname, relationship and colour swatch, and lets the user open the
 * relationship or colour editor or delete the friend. No single-friend request is made: each
 * onResume reads the friend id from the intent and fetches the whole friend list, then picks the
 * entry whose id matches. Because this runs on every resume, changes saved in the editors appear
 * on return. Deleting goes through a confirmation dialog and ActionFriendDelete; on success the
 * app returns to MainActivity. Both replies arrive through one handler, which routes them by
 * action id.
 */
package com.briverix.xiaozui.friend;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.main.MainActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.friend.ActionFriendDelete;
import com.briverix.xiaozui.service.friend.ActionFriendLists;
import com.briverix.xiaozui.service.friend.Friend;
import com.briverix.xiaozui.service.friend.ModelOutFriendDelete;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.ui.CircleImageView;
import com.briverix.xiaozui.ui.BriverixDailog;

import java.util.ArrayList;

/**
 * 亲友详情Activity
 *
 */
public class FriendInfoActivity extends BaseActivity implements View.OnClickListener{

    private CircleImageView civFriendAvatar; // 亲友头像
    private TextView tvFriendNickname, tvFriendRelationship, tvFriendColor; // 亲友昵称，与亲友的关系，亲友颜色
    private RelativeLayout layoutFriendRelationship, layoutFriendColor; // 亲友关系布局与亲友颜色布局
    /**
     * Stays null until a list reply contains a matching id; the click handler and refreshUI depend
     * on it being set.
     */
    private Friend friend; // 亲友

    /**
     * Built once in onCreate and reused for every avatar load, with memory and disk caching and
     * the default avatar for empty or failed addresses.
     */
    private DisplayImageOptions imageOptions; // 图片加载器：设置onFail和onEmptyUri时显示的图片
    /**
     * These extra keys are public so the editor screens can read the values under the same names.
     */
    public static final String intentFriendId = "friendId"; // 亲友Id
    public static final String intentFriendRelationship = "friendRelationship"; // 亲友关系
    public static final String intentFriendColorId = "friendColorId"; // 亲友颜色Id

    /**
     * Action ids 1 and 5 let the shared handler tell list replies from delete replies.
     */
    private final int ACTIONID_FRIEND_LIST = 1; // 亲友列表ActionId
    /**
     * The colour codes must match FriendColorActivity's, since it sends these codes back to the
     * server.
     */
    private final String RELATIONSHIP_COLOR_GREEN = "0"; // 绿色标识符
    private final String RELATIONSHIP_COLOR_RED = "1"; // 红色标识符
    private final String RELATIONSHIP_COLOR_BLUE = "2"; // 蓝色标识符
    private final String RELATIONSHIP_COLOR_ORANGE = "3"; // 橙色标识符
    private final int ACTIONID_FRIEND_DELETE = 5; // 删除亲友

    /**
     * Read from the intent under the key "intentId", which differs from intentFriendId; null means
     * the delete menu item does nothing.
     */
    private String friendId; // 亲友Id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_info);
        initWidgets();
        initListeners();
        initImageOptions();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.friend_info, menu);
        return true;
    }

    /**
     * The delete item is consumed (returns true) even when friendId is null and no dialog opens;
     * every other item goes to the superclass.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        boolean tag = true;
        if(item.getItemId() == R.id.action_friend_delete){
            if(friendId != null)
                showDeleteDialog();
        }else {
            tag = super.onMenuItemSelected(featureId, item);
        }
        return tag;
    }

    /**
     * 删除对话框
     */
    private void showDeleteDialog(){
        // The dialog is 70% of the screen width; for example, widthPixels of 1080 gives (int)(1080
        // * .7) = 756 pixels, with height wrapped to content.
        final BriverixDailog alertDialog = new BriverixDailog(this, (int) (AppInfo.widthPixels * .7), ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.setTitleVisable(false);
        alertDialog.setContent(R.string.string_friend_delete_content);
        // The positive button is the "don't delete" choice and only closes the dialog; the
        // negative button performs the delete.
        alertDialog.setPositiveTitle(R.string.string_friend_delete_no);
        alertDialog.setNegativeTitle(R.string.string_feed_delete); // 设置负面按钮显示
        // 设置不删除
        alertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // 设置删除
        alertDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network no request is sent, but the dialog still closes and the friend
                // stays shown.
                ModelOutFriendDelete modelOutFriendDelete = new ModelOutFriendDelete(friendId);
                if(NetConnect.isOpenNetwork(FriendInfoActivity.this)){
                    ActionFriendDelete actionFriendDelete = new ActionFriendDelete(ACTIONID_FRIEND_DELETE, mHandler, modelOutFriendDelete);
                    actionFriendDelete.startAction();
                }
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Re-reading the id and re-requesting the list on every resume keeps the screen current after
     * returning from an editor or after a new intent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
        requestFriendList();
    }

    /**
     * setIntent is needed so that getIntent in the following onResume returns this new intent;
     * otherwise initData would keep reading the first friend id.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * 初始化组件
     */
    private void initWidgets() {
        civFriendAvatar = (CircleImageView) findViewById(R.id.civ_friend_info_avatar);
        tvFriendNickname = (TextView) findViewById(R.id.tv_friend_info_nickname);
        tvFriendRelationship = (TextView) findViewById(R.id.tv_friend_info_relationship);
        tvFriendColor = (TextView) findViewById(R.id.tv_friend_info_color);
        layoutFriendRelationship = (RelativeLayout) findViewById(R.id.layout_friend_info_relationship);
        layoutFriendColor = (RelativeLayout) findViewById(R.id.layout_friend_info_color);
        setTitle(R.string.string_friend_info);
    }

    /**
     * 初始化监听
     */
    private void initListeners() {
        layoutFriendRelationship.setOnClickListener(this);
        layoutFriendColor.setOnClickListener(this);
    }

    /**
     * 获取亲友Id
     */
    private void initData(){
        // Called from onResume rather than onCreate, so an intent replaced in onNewIntent is
        // picked up.
        friendId = this.getIntent().getStringExtra("intentId");
    }

    /**
     * 初始化Image加载器
     */
    private void initImageOptions() {
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.view_avatar).showImageOnFail(R.drawable.view_avatar).build();
    }

    /**
     * arg1 of 0 means the request completed and the reply is routed by action id; a nonzero arg1
     * goes to NetConnect.showError, and unknown ids are ignored.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.arg1 == 0){
                switch (msg.what){
                    case ACTIONID_FRIEND_LIST:
                        doActionFriendList(msg.getData());
                        break;
                    case ACTIONID_FRIEND_DELETE:
                        doActionFriendDelete(msg.getData());
                        break;
                }
            }else {
                NetConnect.showError(FriendInfoActivity.this, msg.arg1);
            }
        }
    };

    /**
     * 获取亲友列表
     */
    private void requestFriendList(){
        // Without a network the screen keeps whatever it last showed, which is empty fields on
        // first open.
        if(NetConnect.isOpenNetwork(FriendInfoActivity.this)){
            ActionFriendLists actionFriendLists = new ActionFriendLists(ACTIONID_FRIEND_LIST, mHandler);
            actionFriendLists.startAction();
        }
    }

    /**
     * 处理获取亲友详情
     */
    private void doActionFriendList(Bundle data){
        // The first entry whose id equals friendId is used and the scan stops there. If no entry
        // matches, friend and the views keep their previous values. Any exception while reading
        // the reply shows the disconnect toast.
        try {
            PostParam postParam = (PostParam) data.getSerializable("msg_data");
            if(!ErrorRet.isError(FriendInfoActivity.this, postParam.getErrTypeHead(), postParam.getErrFromHead())){
                ArrayList<Friend> friendList = ActionFriendLists.getRetFriendListsFromParam(postParam);
                for (Friend item : friendList){
                    if(item.getFriend_id().equals(friendId)){
                        friend = item;
                        // The avatar is loaded through the shared imageOptions, so an empty or
                        // failing address shows the default avatar.
                        imageLoader.displayImage(item.getAvatar(), civFriendAvatar, imageOptions);
                        refreshUI();
                        break;
                    }
                }
            }
        }catch (Exception e){
            Toast.makeText(FriendInfoActivity.this, getResources().getString(R.string.string_netconnect_disconnect), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 处理删除亲友
     */
    private void doActionFriendDelete(Bundle data){
        try {
            PostParam postParam = (PostParam) data.getSerializable("msg_data");
            // On success MainActivity is started with FLAG_ACTIVITY_CLEAR_TOP; if it is already in
            // the task, the activities above it, including this one, are finished.
            if(!ErrorRet.isError(FriendInfoActivity.this, postParam.getErrTypeHead(), postParam.getErrFromHead())){
                Intent intent = new Intent(FriendInfoActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }catch (Exception e){
            Toast.makeText(FriendInfoActivity.this, getResources().getString(R.string.string_netconnect_disconnect), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 重新更新UI
     */
    private void refreshUI(){
        // Called only after a match, so friend is non-null here.
        tvFriendNickname.setText(friend.getNickname());
        tvFriendRelationship.setText(friend.getRelationship());
        // Maps the codes to swatches: "1" red, "2" blue, "3" orange, "0" dark green. Any other
        // code leaves the swatch's previous background.
        if (friend.getColor_id().equals(RELATIONSHIP_COLOR_RED)) {
            tvFriendColor.setBackgroundResource(R.color.color_red);
        } else if (friend.getColor_id().equals(RELATIONSHIP_COLOR_BLUE)) {
            tvFriendColor.setBackgroundResource(R.color.color_blue);
        } else if (friend.getColor_id().equals(RELATIONSHIP_COLOR_ORANGE)) {
            tvFriendColor.setBackgroundResource(R.color.color_orange);
        } else if(friend.getColor_id().equals(RELATIONSHIP_COLOR_GREEN)){
            tvFriendColor.setBackgroundResource(R.color.color_dark_green);
        }
    }

    /**
     * 点击转跳到亲友关系或者亲友颜色
     */
    @Override
    public void onClick(View view) {
        // Each editor opens only once a friend has loaded with the needed field non-empty;
        // otherwise the generic error toast is shown. FriendColorActivity relies on this check,
        // because it reads the colour extra without a null check.
        switch (view.getId()) {
            case R.id.layout_friend_info_relationship: // 亲友关系
                if (friend != null && !TextUtils.isEmpty(friend.getRelationship())) {
                    Intent relationshipIntent = new Intent(FriendInfoActivity.this, FriendRelationshipActivity.class);
                    relationshipIntent.putExtra(intentFriendId, friendId);
                    relationshipIntent.putExtra(intentFriendRelationship, friend.getRelationship());
                    startActivity(relationshipIntent);
                } else {
                    Toast.makeText(FriendInfoActivity.this, R.string.string_error_tip, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_friend_info_color: // 亲友颜色
                if (friend == null || TextUtils.isEmpty(friend.getColor_id())) {
                    Toast.makeText(FriendInfoActivity.this, R.string.string_error_tip, Toast.LENGTH_SHORT).show();
                } else {
                    Intent colorIntent = new Intent(FriendInfoActivity.this, FriendColorActivity.class);
                    colorIntent.putExtra(intentFriendId, friendId);
                    colorIntent.putExtra(intentFriendColorId, friend.getColor_id());
                    startActivity(colorIntent);
                }
                break;
        }
    }
}
