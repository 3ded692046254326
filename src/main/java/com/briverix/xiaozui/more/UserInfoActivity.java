/*
 * Shows and edits the user's avatar, nickname, gender and birthday. Current values are loaded from
 * the account-profile service on creation and saved through the account-setting service on submit,
 * and both requests reply to one handler that dispatches on msg.what. The shared calendar field
 * carries the birthday: the profile result, the date picker and submit all write it, and submit
 * and the save result read it. The avatar is either a "PIC_PATH" extra that arrives after the
 * camera screen, or the profile URL loaded into avatarBitmap. A successful save copies the values
 * into AppInfo, persists them and finishes.
 */
package com.briverix.xiaozui.more;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.app.AppMain;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.meal.MealCameraActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.account.ActionAccountProfile;
import com.briverix.xiaozui.service.account.ActionAccountSetting;
import com.briverix.xiaozui.service.account.ModelInAccountProfile;
import com.briverix.xiaozui.service.account.ModelOutAccountSetting;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.ui.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;

public class UserInfoActivity extends BaseActivity {

	/**
	 * Request ids for the two services; the handler tells the replies apart by these values in
	 * msg.what.
	 */
	private static final int ACTIONID_ACCOUNT_PROFILE = 2;
	private static final int ACTION_ACCOUNT_SETTING = 1;
	/** 用户头像 */
	private CircleImageView mIvAvatar;
	/** 用户昵称 */
	private EditText mEtNickname;
	/** 用户性别 */
	private CheckBox mCbSex;
	/** 设置生日、日历 */
	private LinearLayout mLvBirthday;
	/** 设置生日、文本 */
	private TextView mTvBirthday;
	/**
	 * Holds the selected birthday. It is created once, and set(year, month, day) does not touch
	 * the time-of-day fields, so those keep the values from when it was created.
	 */
	private Calendar calendar;
	/** 提交按钮 */
	private Button mBtnSubmit;
	/**
	 * Built on the first tap and reused, so later taps open the dialog with whatever date it last
	 * held.
	 */
	private DatePickerDialog dialog;
	/**
	 * Set by the image-loader callback or by decoding mAvatarPath in the profile result; submit
	 * requires either this or mAvatarPath before sending.
	 */
	private Bitmap avatarBitmap;
	/**
	 * Path of a camera photo, read from the current intent on every resume; it stays null when the
	 * extra is absent.
	 */
	private String mAvatarPath;

	/**
	 * 获取某个页面的用户信息
	 */
	public static final String ADDRESS_KEY = "ADDRESS";
	public static final String ADDRESS_VALUE = "USER_INFO";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_name);
		initWidgets();
		initLisener();
		requestAccountProfile();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent lets getCameraAvatarPath, called from the following
		// onResume, read the "PIC_PATH" extra of the intent that brought this activity back
		// instead of the one it started with.
		setIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getCameraAvatarPath();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// 获取*相机*传递过来的头像信息
	private void getCameraAvatarPath() {
		// Overwritten on each resume, so a later resume whose intent lacks the extra sets it back
		// to null.
		mAvatarPath = getIntent().getStringExtra("PIC_PATH");
		if (!TextUtils.isEmpty(mAvatarPath)) {
			mIvAvatar.setImageBitmap(BitmapFactory.decodeFile(mAvatarPath));
		}
	}

	/** 调用控件 */
	private void initWidgets() {
		mIvAvatar = (CircleImageView) findViewById(R.id.im_register_name_head);
		mEtNickname = (EditText) findViewById(R.id.et_register_name_nickname);
		mCbSex = (CheckBox) findViewById(R.id.cb_register_name_sex);
		mLvBirthday = (LinearLayout) findViewById(R.id.lv_register_name_birthday);
		calendar = Calendar.getInstance();
		mTvBirthday = (TextView) findViewById(R.id.tv_register_name_birthday);
		mBtnSubmit = (Button) findViewById(R.id.btn_register_name_save);

		setTitle(R.string.string_register_name_title);
	}

	/** 调用监听器 */
	private void initLisener() {
		mLvBirthday.setOnClickListener(setBirthdayListener);
		mIvAvatar.setOnClickListener(avatarListener);
		mBtnSubmit.setOnClickListener(submitListener);
	}

	/**
	 * 设置用户生日监听器
	 */
	private View.OnClickListener setBirthdayListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (dialog == null) {
				// The first date shown is the calendar's value at the first tap; if the profile
				// loaded before that, this is the stored birthday.
				dialog = new DatePickerDialog(UserInfoActivity.this, dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH));
			}

			dialog.show();
		}
	};

	/**
	 * 头像监听器
	 */
	private View.OnClickListener avatarListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			Intent cameraActivity = new Intent(UserInfoActivity.this, MealCameraActivity.class);
			cameraActivity.putExtra(UserInfoActivity.ADDRESS_KEY, UserInfoActivity.ADDRESS_VALUE);
			startActivity(cameraActivity);
		}
	};

	/**
	 * 提交监听器
	 */
	private View.OnClickListener submitListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ModelOutAccountSetting modelOutAccountSetting = new ModelOutAccountSetting();
			// A photo is required, so submit does nothing until the server avatar has loaded or a
			// camera path exists.
			if (avatarBitmap == null && mAvatarPath == null) {
				Toast.makeText(UserInfoActivity.this, getResources().getString(R.string.string_register_name_avatar_empty), Toast.LENGTH_SHORT)
						.show();
			} else {
				modelOutAccountSetting.setAvatar(mAvatarPath);
				// The nickname must be non-blank after trimming; gender is sent as "1" when the
				// box is checked and "2" otherwise.
				if (String.valueOf(mEtNickname.getText()).trim().length() > 0) {
					modelOutAccountSetting.setNickname(String.valueOf(mEtNickname.getText()).trim());
					if (mCbSex.isChecked()) {
						modelOutAccountSetting.setGender("1");
					} else {
						modelOutAccountSetting.setGender("2");
					}

					// Parses the displayed "year-month-day" text back into calendar so the value
					// sent matches what is shown; text that does not split into three parts leaves
					// the calendar as it is.
					birthdayConvertToTimeStamp(String.valueOf(mTvBirthday.getText()));
					String birthday = String.valueOf(calendar.getTimeInMillis());
					// Dropping the last three digits turns milliseconds into seconds, e.g.
					// 631152000000 becomes "631152000".
					modelOutAccountSetting.setBirthday(birthday.substring(0,birthday.length()-3));
					
					startActionAccountSetting(modelOutAccountSetting);
				} else {
					Toast.makeText(UserInfoActivity.this, getResources().getString(R.string.string_register_name_nickname_empty),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	/**
	 * 监听生日设置完毕
	 */
	private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			calendar.set(year, monthOfYear, dayOfMonth);
			// monthOfYear is zero-based, so one is added for display: a date arriving as (1990, 2,
			// 5) shows as "1990-3-5".
			mTvBirthday.setText(new StringBuilder().append(year).append("-").append(String.valueOf(monthOfYear + 1)).append("-")
					.append(dayOfMonth));
		}
	};

	/**
	 * 配置用户信息
	 * 
	 * @param modelOutAccountSetting
	 */
	private void startActionAccountSetting(ModelOutAccountSetting modelOutAccountSetting) {
		// Without an open network no request is made and nothing is shown here; a JSONException
		// from building the request is only printed.
		if (NetConnect.isOpenNetwork(UserInfoActivity.this)) {
			try {
				ActionAccountSetting actionAccountSetting = new ActionAccountSetting(ACTION_ACCOUNT_SETTING, handler, modelOutAccountSetting);
				actionAccountSetting.startAction();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 请求用户信息
	 */
	private void requestAccountProfile() {
		if (NetConnect.isOpenNetwork(UserInfoActivity.this)) {
			ActionAccountProfile actionAccountProfile = new ActionAccountProfile(ACTIONID_ACCOUNT_PROFILE, handler);
			actionAccountProfile.startAction();
		}
	}

	/**
	 * 加载用户信息
	 * 
	 * @param data
	 *            访问结果参数
	 */
	@SuppressLint("SimpleDateFormat")
	private void doActionAccountProfileRet(Bundle data) {
		PostParam param = null;
		try {
			// Any failure while reading the response or filling the form reaches the catch and is
			// only printed.
			param = (PostParam) data.getSerializable("msg_data");
			// 如果访问成功，解析返回参数
			if (!ErrorRet.isError(UserInfoActivity.this, param.getErrTypeHead(), param.getErrFromHead())) {
				ModelInAccountProfile userInfo = ActionAccountProfile.getRetProfileFromParam(param);
				mEtNickname.setText(userInfo.getNickname());
				if (userInfo.getNickname() != null && userInfo.getNickname().length() > 0) {
					// Places the cursor after the nickname; skipped for a null or empty name.
					mEtNickname.setSelection(userInfo.getNickname().length());
				}
				mCbSex.setBackgroundResource(R.drawable.selector_button_sex);
				// A gender equal to neither constant leaves the checkbox in its current state.
				if (userInfo.getGender() == ModelInAccountProfile.MALE) {
					mCbSex.setChecked(true);
				} else if (userInfo.getGender() == ModelInAccountProfile.FEMALE) {
					mCbSex.setChecked(false);
				}

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				// The server birthday is in seconds, so "000" is appended to get milliseconds:
				// 631152000 becomes 631152000000, which is then formatted in the device's default
				// time zone.
				String displayBirthday = sdf.format(new Date(Long.parseLong(new StringBuilder().append(userInfo.getBirthday()).append("000")
						.toString())));
				mTvBirthday.setText(displayBirthday);
				// Feeds the formatted date back into calendar so that a submit without changes
				// sends the same day.
				birthdayConvertToTimeStamp(displayBirthday);

				// A camera path takes precedence over the server avatar URL, which is read off the UI
				// thread and sets avatarBitmap when it arrives. Any exception in this method is only
				// printed, and fields already set stay set.
				if (mAvatarPath != null) {
					avatarBitmap = BitmapFactory.decodeFile(mAvatarPath);
					mIvAvatar.setImageBitmap(avatarBitmap);
				} else {
					imageLoader.displayImage(userInfo.getAvatar(), mIvAvatar, new DisplayImageOptions.Builder()
							.showImageForEmptyUri(R.drawable.view_head).build(), new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							avatarBitmap = loadedImage;
						}
					});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用户信息设置成功后处理
	 * 
	 */
	private void doActionAccountSettingRet(Bundle data) {
		try {
			PostParam param = (PostParam) data.getSerializable("msg_data");
			// AppInfo is updated only on a successful reply, and the cached avatar is replaced
			// only when a camera path exists.
			if (!ErrorRet.isError(UserInfoActivity.this, param.getErrTypeHead(), param.getErrFromHead())) {
				// 成功则保存到本地缓存中
				if (mAvatarPath != null) {
					AppInfo.userAvatar = mAvatarPath;
				}

				AppInfo.userNickname = String.valueOf(mEtNickname.getText()).trim();
				if (mCbSex.isChecked()) {
					AppInfo.userSex = "1";
				} else {
					AppInfo.userSex = "2";
				}

				// Stored in milliseconds, whereas the value sent to the server is in seconds.
				AppInfo.userBirthday = String.valueOf(calendar.getTimeInMillis());

				((AppMain) getApplication()).writeUserInfoToPreference();

				UserInfoActivity.this.finish();
			}
		} catch (Exception e) {
			// Any exception in this method shows the network-disconnect message and keeps the
			// screen open.
			Toast.makeText(UserInfoActivity.this, getResources().getString(R.string.string_netconnect_disconnect), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Parses a "year-month-day" string with a 1-based month into calendar, so "1990-3-5" sets
	 * (1990, 2, 5). A null string, or one that does not split into exactly three parts, changes
	 * nothing. A non-numeric part throws NumberFormatException to the caller.
	 */
	private void birthdayConvertToTimeStamp(String birthday) {
		if (birthday != null) {
			String[] tempBirthday = birthday.split("-");
			if (tempBirthday.length == 3) {
				int year = Integer.parseInt(tempBirthday[0]);
				int month = Integer.parseInt(tempBirthday[1]) - 1;
				int day = Integer.parseInt(tempBirthday[2]);

				// 将用户生日转换为Long型
				calendar.set(year, month, day);
			}
		}

	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// arg1 0 means the call completed and is dispatched by msg.what; otherwise the code
			// goes to NetConnect.showError and closeLoading is not called on that path.
			if (msg.arg1 == 0) {
				switch (msg.what) {
				case ACTION_ACCOUNT_SETTING:
					doActionAccountSettingRet(msg.getData());
					break;
				case ACTIONID_ACCOUNT_PROFILE:
					doActionAccountProfileRet(msg.getData());
					break;
				default:
					break;
				}

				closeLoading();
			} else {
				NetConnect.showError(UserInfoActivity.this, msg.arg1);
			}
		}
	};
}
