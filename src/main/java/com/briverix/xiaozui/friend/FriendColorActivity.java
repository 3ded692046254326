/*
 * Lets the user choose one of four colour codes for a friend and save it to the server. initData
 * reads the friend id and current colour code from the intent extras (keys defined in
 * FriendInfoActivity) and shows the check mark for that colour. Each tap on a colour label updates
 * colorId and leaves only that colour's check mark visible. Choosing any options item sends
 * ActionFriendEdit with the friend id and colorId, and the handler closes the screen once the
 * reply carries no error.
 */
package com.briverix.xiaozui.friend;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.friend.ActionFriendEdit;
import com.briverix.xiaozui.service.friend.ModelOutFriendEdit;
import com.briverix.xiaozui.tool.ErrorRet;

/**
 * 亲友颜色设置
 */
public class FriendColorActivity extends BaseActivity implements View.OnClickListener {
	private TextView tvOrange, tvRed, tvBlue, tvGreen; // 橙，红，蓝，绿
	private ImageView ivOrange, ivRed, ivBlue, ivGreen; // 橙，红，蓝，绿选定颜色
	/**
	 * Holds the currently chosen code. It starts as the code from the intent and is overwritten by
	 * each colour tap; this value is what gets sent.
	 */
	private String colorId; // 颜色Id
	private String friendId; // 亲友Id

	private final static int ACTIONID_FRIEND_EDIT = 1;
	/**
	 * These codes must match the ones FriendInfoActivity uses to colour its swatch: "0" green, "1"
	 * red, "2" blue, "3" orange.
	 */
	private final static String RELATIONSHIP_COLOR_GREEN = "0";
	private final static String RELATIONSHIP_COLOR_RED = "1";
	private final static String RELATIONSHIP_COLOR_BLUE = "2";
	private final static String RELATIONSHIP_COLOR_ORANGE = "3";

	/**
	 * Only ACTIONID_FRIEND_EDIT is handled, and arg1 is not read here. Any exception while reading
	 * the reply shows the generic error toast and keeps the screen open.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case ACTIONID_FRIEND_EDIT:// 亲友颜色编辑
					Bundle data = msg.getData();
					PostParam param = (PostParam) data.getSerializable("msg_data");
					try {
						if (!ErrorRet.isError(FriendColorActivity.this, param.getErrTypeHead(), param.getErrFromHead())) {
							// Closing returns to FriendInfoActivity, whose onResume reloads the
							// friend list, so the new colour appears there.
							FriendColorActivity.this.finish();
						}
					} catch (Exception e) {
						Toast.makeText(FriendColorActivity.this, R.string.string_error_tip, Toast.LENGTH_SHORT).show();
					}
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_color);
		initWidgets();
		initListeners();
		initData();
	}

	/**
	 * Every options item triggers the save, whichever one was chosen; returning false lets the
	 * framework carry on with its normal handling of the item.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		updateFriendColor();
		return false;
	}

	/**
	 * 初始化组件
	 */
	private void initWidgets() {
		tvOrange = (TextView) findViewById(R.id.tv_friend_color_orange);
		tvRed = (TextView) findViewById(R.id.tv_friend_color_red);
		tvBlue = (TextView) findViewById(R.id.tv_friend_color_blue);
		tvGreen = (TextView) findViewById(R.id.tv_friend_color_green);
		ivOrange = (ImageView) findViewById(R.id.iv_friends_orange);
		ivGreen = (ImageView) findViewById(R.id.iv_friends_green);
		ivBlue = (ImageView) findViewById(R.id.iv_friends_blue);
		ivRed = (ImageView) findViewById(R.id.iv_friends_red);
		setTitle(R.string.string_friend_setting);
	}

	/**
	 * 初始化监听
	 */
	private void initListeners() {
		tvOrange.setOnClickListener(this);
		tvGreen.setOnClickListener(this);
		tvBlue.setOnClickListener(this);
		tvRed.setOnClickListener(this);
	}

	/**
	 * 获取数据
	 */
	private void initData() {
		Intent intent = this.getIntent();
		colorId = intent.getStringExtra(FriendInfoActivity.intentFriendColorId);
		friendId = intent.getStringExtra(FriendInfoActivity.intentFriendId);
		// Precondition: the colour extra must be present. FriendInfoActivity checks for a
		// non-empty colour id before starting this screen. A code outside "0" to "3" shows no
		// check mark.
		if (colorId.equals(RELATIONSHIP_COLOR_GREEN)) {
			ivGreen.setVisibility(View.VISIBLE);
		} else if (colorId.equals(RELATIONSHIP_COLOR_RED)) {
			ivRed.setVisibility(View.VISIBLE);
		} else if (colorId.equals(RELATIONSHIP_COLOR_BLUE)) {
			ivBlue.setVisibility(View.VISIBLE);
		} else if (colorId.equals(RELATIONSHIP_COLOR_ORANGE)) {
			ivOrange.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 点击
	 */
	@Override
	public void onClick(View view) {
		// Each branch sets colorId and shows exactly one check mark. For example, tapping the red
		// label sets colorId to "1", shows ivRed and hides the other three marks.
		switch (view.getId()) {
			case R.id.tv_friend_color_orange:// 橙色
				colorId = RELATIONSHIP_COLOR_ORANGE;
				ivOrange.setVisibility(View.VISIBLE);
				ivGreen.setVisibility(View.GONE);
				ivBlue.setVisibility(View.GONE);
				ivRed.setVisibility(View.GONE);
				break;
			case R.id.tv_friend_color_green:// 绿色
				colorId = RELATIONSHIP_COLOR_GREEN;
				ivGreen.setVisibility(View.VISIBLE);
				ivOrange.setVisibility(View.GONE);
				ivBlue.setVisibility(View.GONE);
				ivRed.setVisibility(View.GONE);
				break;
			case R.id.tv_friend_color_blue:// 蓝色
				colorId = RELATIONSHIP_COLOR_BLUE;
				ivBlue.setVisibility(View.VISIBLE);
				ivOrange.setVisibility(View.GONE);
				ivGreen.setVisibility(View.GONE);
				ivRed.setVisibility(View.GONE);
				break;
			case R.id.tv_friend_color_red:// 红色
				colorId = RELATIONSHIP_COLOR_RED;
				ivRed.setVisibility(View.VISIBLE);
				ivOrange.setVisibility(View.GONE);
				ivGreen.setVisibility(View.GONE);
				ivBlue.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * 更新亲友颜色
	 */
	private void updateFriendColor() {
		// Without a network nothing is sent and the screen stays open with the choice unsaved.
		if (NetConnect.isOpenNetwork(this)) {
			// Only the colour field is set on the edit model, alongside the friend id it was built
			// with.
			ModelOutFriendEdit edit = new ModelOutFriendEdit(friendId);
			edit.setColor_id(colorId);
			ActionFriendEdit action = new ActionFriendEdit(ACTIONID_FRIEND_EDIT, mHandler, edit);
			action.startAction();
		}
	}

}
