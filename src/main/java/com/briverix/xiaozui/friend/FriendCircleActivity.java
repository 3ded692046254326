/*
 * Shows the signed-in user's name and avatar above a list of friends fetched from the server, with
 * a footer row that opens phone search to add a friend. onCreate sets up the views and the footer
 * listener, fills in the user info, then starts an ActionFriendLists request whose reply comes
 * back through the handler. On a successful reply, doActionFriendList replaces the friends list
 * and builds the adapter from it. If exactly three friends come back, the footer is disabled and
 * shows a "full" notice instead of the add prompt.
 */
package com.briverix.xiaozui.friend;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.friend.ActionFriendLists;
import com.briverix.xiaozui.service.friend.Friend;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.ui.CircleImageView;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 亲友圈Activity
 */
public class FriendCircleActivity extends BaseActivity {

    private CircleImageView civUserAvatar; // 用户头像
    private TextView tvUserName; // 用户名
    private ListView listView; // 亲友列表
    private LinearLayout layoutAddFriend; // 添加亲友LinearLayout
    private ImageView ivFriendAdd; // 亲友加 imageview
    private TextView tvFriendAdd; // 亲友加 文字

    /**
     * Passed to ActionFriendLists and matched against msg.what in the handler, so the reply is
     * routed to doActionFriendList.
     */
    private final int ACTIONID_FRIEND_LISTS = 1; // 亲友列表ActionID

    /**
     * Replaced as a whole by each successful reply, and may become null if the parser returns
     * null, so readers check for null first.
     */
    ArrayList<Friend> friends = new ArrayList<Friend>();

    /**
     * arg1 of 0 means the request completed; a nonzero arg1 is passed to NetConnect.showError as
     * the error code, and this handler does not call dismissDialog on that path.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.arg1 == 0) {
                switch (msg.what) {
                    case ACTIONID_FRIEND_LISTS:
                        doActionFriendList(msg.getData());
                        break;
                    default:

                        break;
                }
                // Runs for every successful message, including an unknown msg.what, so the
                // progress dialog closes even when nothing was handled.
                NetConnect.dismissDialog(FriendCircleActivity.this);
            } else {
                NetConnect.showError(FriendCircleActivity.this, msg.arg1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.viewpager_friend_circle);
        initWidgets();
        initListener();
        setUserInfo();
        requestFriendList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化组件
     */
    private void initWidgets() {
        civUserAvatar = (CircleImageView) findViewById(R.id.iv_friend_user_avatar);
        tvUserName = (TextView) findViewById(R.id.tv_friend_user_name);
        listView = (ListView) findViewById(R.id.lv_relative_list);
        // The footer is inflated without a parent and added to the list here, before
        // doActionFriendList sets any adapter; older ListView versions only accept footers added
        // before setAdapter.
        layoutAddFriend = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.lv_friend_circle_footer, null);
        ivFriendAdd = (ImageView) layoutAddFriend.findViewById(R.id.iv_friend_add);
        tvFriendAdd = (TextView) layoutAddFriend.findViewById(R.id.tv_friend_add);
        listView.addFooterView(layoutAddFriend);
        setTitle(R.string.string_friend_circle);
    }

    /**
     * 初始化添加亲友监听
     */
    private void initListener() {
        // The footer opens the phone search screen; once the circle is full, doActionFriendList
        // makes the footer non-clickable so taps stop reaching this listener.
        layoutAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FriendCircleActivity.this, SearchPhoneActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 设置用户基本信息
     */
    private void setUserInfo() {
        tvUserName.setText(AppInfo.userNickname);
        // The avatar is read off the UI thread; an empty address or a failed read shows the
        // layout's default avatar.
        imageLoader.displayImage(AppInfo.userAvatar, civUserAvatar, new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.view_avatar).showImageOnFail(R.drawable.view_avatar).build());
    }

    /**
     * 获取好友列表
     */
    private void requestFriendList() {
        // Without a network nothing is requested, and the list keeps whatever it showed before
        // (nothing on first launch).
        if (NetConnect.isOpenNetwork(FriendCircleActivity.this)) {
            ActionFriendLists action = new ActionFriendLists(ACTIONID_FRIEND_LISTS, handler);
            action.startAction();
        }
    }

    /**
     * 处理获取好友列表，并展现在listView
     */
    private void doActionFriendList(Bundle data) {
        // The reply is stored in the bundle under "msg_data". A JSONException while checking or
        // parsing it is only printed, so the previous list and adapter stay in place.
        PostParam param = (PostParam) data.getSerializable("msg_data");
        try {
            if (!ErrorRet.isError(FriendCircleActivity.this, param.getErrTypeHead(), param.getErrFromHead())) {
                friends = ActionFriendLists.getRetFriendListsFromParam(param);
                // A count of exactly 3 is treated as a full circle. For example, 3 friends switch
                // the footer to the caution icon and the "full" text, while 2 leave it active.
                if (friends != null && friends.size() == 3) {
                    layoutAddFriend.setFocusable(false);
                    layoutAddFriend.setClickable(false);
                    layoutAddFriend.setFocusableInTouchMode(false);
                    ivFriendAdd.setImageResource(R.drawable.view_caution);
                    tvFriendAdd.setText(R.string.string_friend_full);
                }
                // A null or empty result sets no adapter, so the list keeps its previous adapter,
                // or has none on first load.
                if (friends != null && friends.size() > 0) {
                    listView.setAdapter(new FriendListAdapter(FriendCircleActivity.this, friends));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
