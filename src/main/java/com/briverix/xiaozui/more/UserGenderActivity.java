/*
 * Lets the user pick a gender by tapping one of two images, and sends that choice to the
 * account-setting service when a menu item is selected. The starting choice comes from the
 * "userGender" string extra. currentGender holds the selection as a string that both the click
 * handler and the request read. The request replies through mHandler, which on success passes the
 * bundle to doActionUserGender. That method returns the choice as an int extra for
 * UserDataActivity and closes the screen.
 */
package com.briverix.xiaozui.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.account.ActionAccountSetting;
import com.briverix.xiaozui.service.account.ModelInAccountProfile;
import com.briverix.xiaozui.service.account.ModelOutAccountSetting;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.tool.ErrorRet;

import org.json.JSONException;

public class UserGenderActivity extends BaseActivity implements View.OnClickListener {
	/** 设置用户性别 */
	private final int ACTIONID_USER_GENDER = 1;
	/**
	 * String form of a ModelInAccountProfile constant, as it arrives in the extra and as setGender
	 * takes it; it is parsed to an int only for the returned result.
	 */
	private String currentGender;
	private ImageView ivMale;
	private ImageView ivFemale;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_gender);
		initWidgets();
		initListeners();
		initData();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any selected menu item starts the update; returning false leaves the item's normal menu
		// processing in place.
		updateUserGender();
		return false;
	}

	private void doActionUserGender(Bundle data) {
		// Runs only after a message with arg1 0. If ErrorRet reports an error, the screen stays
		// open. A non-numeric currentGender makes Integer.parseInt throw, which reaches the catch
		// and shows the error toast instead of finishing.
		PostParam param = (PostParam) data.getSerializable("msg_data");
		try {
			if (!ErrorRet.isError(UserGenderActivity.this, param.getErrTypeHead(), param.getErrFromHead())) {
				if (currentGender != null) {
					Intent intent = new Intent(UserGenderActivity.this, UserDataActivity.class);
					intent.putExtra("userGender", Integer.parseInt(currentGender));
					setResult(RESULT_OK, intent);
				}
				
				finish();
			}
		} catch (Exception e) {
			Toast.makeText(UserGenderActivity.this, R.string.string_error_tip, Toast.LENGTH_SHORT).show();
		}
	}

	// 初始化控件
	private void initWidgets() {
		ivMale = (ImageView) findViewById(R.id.iv_user_gender_male);
		ivFemale = (ImageView) findViewById(R.id.iv_user_gender_female);
		setTitle(R.string.string_register_name_sex);

	}

	// 初始化监听器
	private void initListeners() {
		ivMale.setOnClickListener(this);
		ivFemale.setOnClickListener(this);
	}

	// 初始化数据
	private void initData() {
		currentGender = getIntent().getStringExtra("userGender");

		// Only the two known values highlight an image; any other value leaves both images as the
		// layout defines them and leaves currentGender as received.
		if (currentGender.equals(String.valueOf(ModelInAccountProfile.MALE))) {
			ivMale.setImageResource(R.drawable.view_male_press);
			ivFemale.setImageResource(R.drawable.view_female_def);
			currentGender = String.valueOf(ModelInAccountProfile.MALE);
		} else if (currentGender.equals(String.valueOf(ModelInAccountProfile.FEMALE))) {
			ivFemale.setImageResource(R.drawable.view_female_press);
			ivMale.setImageResource(R.drawable.view_male_def);
			currentGender = String.valueOf(ModelInAccountProfile.FEMALE);
		}

	}

	@Override
	public void onClick(View view) {
		// Each tap swaps the pressed and default images so one is highlighted, and records the
		// matching value; nothing is sent until the menu action.
		switch (view.getId()) {
		case R.id.iv_user_gender_male:
			ivMale.setImageResource(R.drawable.view_male_press);
			ivFemale.setImageResource(R.drawable.view_female_def);
			currentGender = String.valueOf(ModelInAccountProfile.MALE);
			break;
		case R.id.iv_user_gender_female:
			ivFemale.setImageResource(R.drawable.view_female_press);
			ivMale.setImageResource(R.drawable.view_male_def);
			currentGender = String.valueOf(ModelInAccountProfile.FEMALE);
			break;

		default:
			break;
		}
	}

	/**
	 * 更新用户性别
	 */
	private void updateUserGender() {
		ModelOutAccountSetting modelOutAccountSetting = new ModelOutAccountSetting();
		modelOutAccountSetting.setGender(currentGender);

		try {
			// With no open network nothing is sent and the screen stays open; a JSONException from
			// building the request is only printed.
			if (NetConnect.isOpenNetwork(UserGenderActivity.this)) {
				ActionAccountSetting actionAccountSetting = new ActionAccountSetting(ACTIONID_USER_GENDER, mHandler, modelOutAccountSetting);
				actionAccountSetting.startAction();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// arg1 0 marks a completed call, dispatched on msg.what; any other arg1 is passed to
			// NetConnect.showError as an error code, and closeLoading runs only on the first path.
			if (msg.arg1 == 0) {
				switch (msg.what) {
				case ACTIONID_USER_GENDER:
					doActionUserGender(msg.getData());
					break;

				default:
					break;
				}

				closeLoading();
			} else {
				NetConnect.showError(UserGenderActivity.this, msg.arg1);
			}
		}
	};
}
