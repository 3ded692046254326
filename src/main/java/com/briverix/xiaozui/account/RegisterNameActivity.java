/*
 * Collects a new user's avatar, nickname, sex and birthday and sends them as an account-settings
 * request. onCreate finds the widgets, attaches the listeners, then shows any avatar whose file
 * path arrived in the PIC_PATH extra. Tapping save checks the nickname, builds a
 * ModelOutAccountSetting from the widgets and the shared calendar, and starts ActionAccountSetting
 * with the handler. The save button stays disabled until the handler gets a reply. A successful
 * reply copies the same values into AppInfo, writes them to preferences and opens GuideActivity.
 */
package com.briverix.xiaozui.account;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.app.AppMain;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.initilize.GuideActivity;
import com.briverix.xiaozui.meal.MealCameraActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.account.ActionAccountSetting;
import com.briverix.xiaozui.service.account.ModelOutAccountSetting;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.ui.CircleImageView;

import java.util.Calendar;

import org.json.JSONException;

public class RegisterNameActivity extends BaseActivity implements
		OnEditorActionListener {

	protected View.OnClickListener commitLisener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			startActionAccountSetting();
		}
	};

	/**
	 * 设置头像 监听事件
	 */
	private OnClickListener setAvatarListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Finishing here discards any nickname, sex or birthday entered so far; this screen
			// takes an avatar only from the PIC_PATH extra read in getCameraAvatarPath.
			Intent mIntent = new Intent(RegisterNameActivity.this,
					MealCameraActivity.class);
			mIntent.putExtra(ADDRESS_KEY, ADDRESS_VALUE);
			startActivity(mIntent);
			finish();
		}
	};

	/**
	 * 设置生日 监听事件
	 */
	private OnClickListener setBirthdayListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The dialog is built once in initWidgets, starting at the calendar's default date.
			dialog.show();
		}
	};

	/**
	 * 生日对话框监听事件
	 */
	private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker datePicker, int year, int month,
				int day) {
			// DatePicker months are zero-based, so the calendar stores the month as given while
			// the label adds one; picking 7 April 1990 gives month 3 and shows "1990-4-7".
			calendar.set(year, month, day);
			mTvBirthday.setText(new StringBuilder().append(year).append("-")
					.append(month + 1).append("-").append(day));
		}
	};

	/**
	 * 传给拍照页面的 key.
	 */
	public static final String ADDRESS_KEY = "ADDRESS";
	/**
	 * 传给拍照页面的 value.
	 */
	public static final String ADDRESS_VALUE = "register";

	private DatePickerDialog dialog;

	private String mAvatarPath;

	private EditText mEtNickname;

	private CheckBox mCbSex;

	private TextView mTvBirthday;

	private LinearLayout mLvBirthday;

	/**
	 * Shared birthday state: given a default in initWidgets, updated by dateListener, and read
	 * both when sending the request and when saving to AppInfo.
	 */
	private Calendar calendar;

	private CircleImageView mIvAvatar;

	private Button mBtnCommit;

	/**
	 * Passed as the action id and matched against Message.what in the handler.
	 */
	private final int ACTION_ACCOUNT_SETTING = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_register_name);
		initWidgets();
		initLisener();
		getCameraAvatarPath();
	}

	private void initWidgets() {
		mIvAvatar = (CircleImageView) findViewById(R.id.im_register_name_head);
		mEtNickname = (EditText) findViewById(R.id.et_register_name_nickname);
		mCbSex = (CheckBox) findViewById(R.id.cb_register_name_sex);
		mLvBirthday = (LinearLayout) findViewById(R.id.lv_register_name_birthday);
		mBtnCommit = (Button) findViewById(R.id.btn_register_name_save);
		calendar = Calendar.getInstance();
		// Month 3 is April because Calendar months are zero-based; set(y, m, d) leaves the hour,
		// minute and second from getInstance unchanged.
		calendar.set(1990, 3, 7);
		mTvBirthday = (TextView) findViewById(R.id.tv_register_name_birthday);
		this.setActionBarTitle(R.string.string_register_name_title);
		dialog = new DatePickerDialog(this, dateListener,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
	}

	private void initLisener() {
		this.mBtnCommit.setOnClickListener(commitLisener);
		this.mIvAvatar.setOnClickListener(setAvatarListener);
		this.mLvBirthday.setOnClickListener(setBirthdayListener);
	}

	private void getCameraAvatarPath() {
		// Null or empty when the activity was started without this extra, and then the layout's
		// default image stays.
		mAvatarPath = getIntent().getStringExtra("PIC_PATH");
		if (!TextUtils.isEmpty(mAvatarPath)) {
			Bitmap mBitmap = BitmapFactory.decodeFile(mAvatarPath);
			mIvAvatar.setImageBitmap(mBitmap);
		}
	}

	private void startActionAccountSetting() {
		if (checkUserInfo()) {
			if (NetConnect.isOpenNetwork(this)) {
				try {
					ModelOutAccountSetting data = new ModelOutAccountSetting();
					// The avatar is sent only when a path exists; nickname, gender and birthday
					// are always set.
					if (mAvatarPath != null) {
						data.setAvatar(mAvatarPath);
					}
					data.setNickname(String.valueOf(mEtNickname.getText())
							.trim());
					// A checked box maps to gender "1" and an unchecked one to "2"; the same codes
					// go into AppInfo.userSex on success.
					if (mCbSex.isChecked()) {
						data.setGender("1");
					} else {
						data.setGender("2");
					}
					// birthday is sent in seconds
					String birthday = String.valueOf(calendar
							.getTimeInMillis());
					// Dropping the last three digits divides the millisecond count by 1000, e.g.
					// "639417600123" becomes "639417600".
					data.setBirthday(birthday.substring(0,
							birthday.length() - 3));
					ActionAccountSetting action = new ActionAccountSetting(
							ACTION_ACCOUNT_SETTING, handler, data);
					action.startAction();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Disabled so repeated taps cannot send duplicate requests; the handler re-enables
				// it for every reply, success or error.
				mBtnCommit.setEnabled(false);
			}
		}
	}

	private boolean checkUserInfo() {
		// Only the nickname is validated, and whitespace-only text counts as empty.
		boolean nameNotEmpty = String.valueOf(mEtNickname.getText()).trim()
				.length() != 0;
		if (!nameNotEmpty) {
			Toast.makeText(this,
					getResources()
							.getString(R.string.string_register_name_nickname_empty),
					Toast.LENGTH_SHORT).show();
		}
		return nameNotEmpty;
	}

	private Handler handler = new Handler() {

		public void handleMessage(Message handlerMsg) {
			// arg1 0 marks a finished request, routed by what; any other value is an error code
			// for NetConnect.showError, and closeLoading runs only on the success branch.
			if (handlerMsg.arg1 == 0) {
				switch (handlerMsg.what) {

				case ACTION_ACCOUNT_SETTING:
					doActionAccountSettingRet(handlerMsg.getData());
					break;

				default:
					break;
				}
				closeLoading();
			} else {
				NetConnect.showError(RegisterNameActivity.this,
						handlerMsg.arg1);
			}
			mBtnCommit.setEnabled(true);
		}

	};

	private void doActionAccountSettingRet(Bundle data) {
		try {
			// A missing or non-PostParam "msg_data" entry, or any other exception while storing,
			// ends in the catch and shows the disconnect message.
			PostParam param = (PostParam) data.getSerializable("msg_data");
			if (!ErrorRet.isError(this, param.getErrTypeHead(),
					param.getErrFromHead())) {
				AppInfo.userAvatar = mAvatarPath;
				AppInfo.userNickname = String.valueOf(mEtNickname.getText())
						.trim();
				if (mCbSex.isChecked()) {
					AppInfo.userSex = "1";
				} else {
					AppInfo.userSex = "2";
				}
				// Kept in milliseconds here, while the request carried seconds.
				AppInfo.userBirthday = String.valueOf(calendar
						.getTimeInMillis());
				((AppMain)getApplication()).writeUserInfoToPreference();
				Intent mIntent = new Intent(RegisterNameActivity.this,
						GuideActivity.class);
				// If GuideActivity is already in the task, the activities above it are closed.
				mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mIntent);
			}
		} catch (Exception e) {
			Toast.makeText(
					this,
					this.getResources().getString(
							R.string.string_netconnect_disconnect),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning false leaves the editor event unconsumed.
		return false;
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Umeng analytics session pause, paired with the onResume call below.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
