/*
 * Shows and edits the signed-in account's profile. On create it loads the avatar from
 * AppInfo.userAvatar and sends a profile request; the reply, routed through UserDataHandler, fills
 * the name, nickname, gender, email, phone and birthday rows. Tapping a row either opens an editor
 * screen for result, whose reply is written back in onActivityResult, or, for the birthday, shows
 * a date picker that sends the new value straight to the server. Avatar changes go through camera
 * or pick, then crop, then upload, all sharing the picPath file chosen in showPopCamera. refreshUI
 * swaps the phone row's click handler according to the phone status the server reports.
 */
package com.briverix.xiaozui.more;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.account.ActionAccountProfile;
import com.briverix.xiaozui.service.account.ActionAccountRegCaptcha;
import com.briverix.xiaozui.service.account.ActionAccountSetting;
import com.briverix.xiaozui.service.account.ModelInAccountProfile;
import com.briverix.xiaozui.service.account.ModelOutAccountRegCaptcha;
import com.briverix.xiaozui.service.account.ModelOutAccountSetting;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.tool.ImageCrop;
import com.briverix.xiaozui.ui.CircleImageView;
import com.briverix.xiaozui.ui.PopupWindowUtil;
import com.briverix.xiaozui.ui.BriverixPopCamera;

import java.io.File;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;

/**
 * 个人信息
 * 
 */
public class UserDataActivity extends BaseActivity implements OnClickListener {

	/**
	 * Action ids passed to each request and read back as msg.what in UserDataHandler, so they must
	 * stay distinct from one another.
	 */
	private static final int ACTIONID_ACCOUNT_PROFILE = 1;
	private static final int ACTIONID_ACCOUNT_SETTING_BIRTHDAY = 3;
	private static final int ACTIONID_ACCOUNT_REGCAPTCHA = 5;
	private static final int ACTIONID_ACCOUNT_AVATAR = 6;

	private CircleImageView civAvatar;
	private RelativeLayout layoutName, layoutNickname, layoutGender,
			layoutBirthday, layoutPhone, layoutEmail;

	private BriverixPopCamera popCamera;
	private DisplayImageOptions imageOptions;

	private UserDataHandler mHandler;
	private TextView mTvUsername, mTvNickname, mTvGender, mTvBirthday,
			mTvUserPhone, mTvUserPhoneChange, mTvUserEmail, mTvUserEmailChange;

	private String userName, userNickname;
	private int userGender;
	private Calendar calendar;
	private DatePickerDialog dialog;

	public static final String intentUserName = "userName";
	public static final String intentNickname = "userNickname";
	public static final String intentGender = "userGender";

	/**
	 * Phone and email as last reported by the server or returned by the email editor; they are
	 * passed on to the validation and email screens.
	 */
	private String currentPhone = null, currentEmail = null;

	// 获取从拍照,相册或者裁剪图片回调的数据
	private String picPath = null;
	/**
	 * Request codes for startActivityForResult; onActivityResult matches on them, so they must not
	 * repeat.
	 */
	private final int REQUEST_CODE_CROP = 7;
	private final int REQUEST_CODE_CAMERA = 8;
	private final int REQUEST_CODE_CAPTURE = 9;
	private final int REQUEST_CODE_UESRNAME = 17;
	private final int REQUEST_CODE_NICKNAME = 18;
	private final int REQUEST_CODE_GENDER = 19;
	private final int REQUEST_CODE_EMAIL = 25;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		mHandler = new UserDataHandler(this);
		initWidgets();
		initListeners();
		initImageOptions();
		initAvatar();
		// Runs last because the reply is handled by mHandler and writes into the views bound
		// above.
		requestAccountProfile();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the camera popup so it does not outlive the visible screen.
		PopupWindowUtil.dismissPopupCamera();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, including the up button, just closes the screen.
		finish();
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results are ignored, so picPath and the fields keep their old
		// values.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODE_CROP:
					// The cropped file at picPath is uploaded as the new avatar.
					doActionAccountAvatarSetting();
					break;
				case REQUEST_CODE_CAMERA:
					if (picPath != null) {
						// Crops the photo saved at picPath into a square of screen width on each
						// side, then returns here with REQUEST_CODE_CROP.
						ImageCrop.cropImageUri(this, Uri.fromFile(
								new File(picPath)), AppInfo.widthPixels, AppInfo.widthPixels,
								REQUEST_CODE_CROP);
					}
					break;
				case REQUEST_CODE_CAPTURE:
					// Crops the image URI returned in data and writes the result to picPath, so
					// the crop step can upload that file.
					ImageCrop.cropImageUri(this, data.getData(), Uri.fromFile(new File(picPath)),
							AppInfo.widthPixels, AppInfo.widthPixels,
							REQUEST_CODE_CROP);
					break;
				case REQUEST_CODE_UESRNAME:
					userName = data.getStringExtra(intentUserName);
					mTvUsername.setText(userName);
					break;
				case REQUEST_CODE_NICKNAME:
					userNickname = data.getStringExtra(intentNickname);
					mTvNickname.setText(userNickname);
					break;
				case REQUEST_CODE_GENDER:
					// Only the MALE and FEMALE constants change the row; any other value leaves
					// both the shown gender and userGender unchanged.
					int userIntGender = data.getIntExtra(intentGender, 0);
					if (userIntGender == ModelInAccountProfile.MALE) {
						mTvGender.setText(R.string.string_user_info_male);
						userGender = ModelInAccountProfile.MALE;
					} else if (userIntGender == ModelInAccountProfile.FEMALE) {
						mTvGender.setText(R.string.string_user_info_female);
						userGender = ModelInAccountProfile.FEMALE;
					}
					break;
				case REQUEST_CODE_EMAIL:
					currentEmail = data.getStringExtra(intentEmail);
					// Uses the same prefix as refreshUI, so the row reads the same after an edit
					// as after a load.
					mTvUserEmail.setText("邮箱 " + currentEmail);
					break;
				default:
					break;
			}
		}
	}

	private void initWidgets() {
		civAvatar = (CircleImageView) findViewById(R.id.civ_user_info_avatar);
		layoutName = (RelativeLayout) this
				.findViewById(R.id.layout_user_info_name);
		layoutNickname = (RelativeLayout) this
				.findViewById(R.id.layout_user_info_nickname);
		layoutGender = (RelativeLayout) this
				.findViewById(R.id.layout_user_info_gender);
		layoutBirthday = (RelativeLayout) this
				.findViewById(R.id.layout_user_info_birthday);
		layoutPhone = (RelativeLayout) this
				.findViewById(R.id.layout_user_info_phone);
		layoutEmail = (RelativeLayout) this
				.findViewById(R.id.layout_user_info_email);
		// Starts at the current time; the profile birthday or a picked date later moves it.
		calendar = Calendar.getInstance();
		mTvUsername = (TextView) findViewById(R.id.tv_user_info_name);
		mTvNickname = (TextView) findViewById(R.id.tv_user_info_nickname);
		mTvGender = (TextView) findViewById(R.id.tv_user_info_gender);
		mTvBirthday = (TextView) findViewById(R.id.tv_user_info_birthday);
		mTvUserPhone = (TextView) findViewById(R.id.tv_user_info_phone);
		mTvUserPhoneChange = (TextView) findViewById(R.id.tv_user_info_phone_change);
		mTvUserEmail = (TextView) findViewById(R.id.tv_user_info_email);
		mTvUserEmailChange = (TextView) findViewById(R.id.tv_user_info_change);
		setTitle(R.string.string_more_user_info);
	}

	private void initListeners() {
		civAvatar.setOnClickListener(this);
		layoutName.setOnClickListener(this);
		layoutNickname.setOnClickListener(this);
		layoutGender.setOnClickListener(this);
		layoutBirthday.setOnClickListener(this);
		layoutPhone.setOnClickListener(this);
		// The phone row is registered here too, but onClick has no case for it, so it does nothing
		// until refreshUI installs one of the phone listeners.
		layoutEmail.setOnClickListener(this);
	}

	private void initImageOptions() {
		// Caches in memory and on disk, and shows the default head drawable when the URL is empty
		// or loading fails.
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnFail(R.drawable.view_head) // resource or drawable
				.showImageForEmptyUri(R.drawable.view_head).build();

	}

	private void initAvatar() {
		imageLoader.displayImage(AppInfo.userAvatar, civAvatar, imageOptions);
	}

	private void requestAccountProfile() {
		// Without a network no request is sent and the rows keep their layout text.
		if (NetConnect.isOpenNetwork(this)) {
			ActionAccountProfile action = new ActionAccountProfile(ACTIONID_ACCOUNT_PROFILE, mHandler);
			action.startAction();
		}
	}

	@SuppressLint("SimpleDateFormat")
	private void refreshUI(Bundle bundle) {
		try {
			PostParam postParam = (PostParam) bundle.getSerializable("msg_data");
			// ErrorRet.isError reports server-side errors itself; only an error-free reply fills
			// the rows.
			if (!ErrorRet.isError(this, postParam.getErrTypeHead(), postParam.getErrFromHead())) {

				ModelInAccountProfile mProfile = ActionAccountProfile.getRetProfileFromParam(postParam);
				userGender = mProfile.getGender();
				userNickname = mProfile.getNickname();
				userName = mProfile.getUsername();
				currentPhone = mProfile.getTel();
				currentEmail = mProfile.getEmail();
				mTvUsername.setText(userName);
				mTvNickname.setText(userNickname);
				if (userGender == ModelInAccountProfile.MALE) {
					mTvGender.setText(R.string.string_user_info_male);
				} else if(userGender == ModelInAccountProfile.FEMALE){
					mTvGender.setText(R.string.string_user_info_female);
				}

				String email = "邮箱 ";
				// With no email the row shows only the prefix, and the change label keeps its
				// layout text.
				if (!TextUtils.isEmpty(currentEmail)) {
					email += currentEmail;
					mTvUserEmailChange.setText("更换");
				}
				mTvUserEmail.setText(email);

				//手机已绑定
				if (mProfile.getTel_status() == ModelInAccountProfile.VALIDATE) {
					// Each phone status replaces the row's click listener, so a later refresh with
					// another status switches what the row does.
					mTvUserPhone.setText("已绑定手机号 " + currentPhone);
					mTvUserPhoneChange.setText("更换");
					layoutPhone.setOnClickListener(changePhone);
				} else if(mProfile.getTel_status() == ModelInAccountProfile.NO_BINDING) {//手机未绑定
					// Unbound: the text views keep their layout text and the row opens the bind
					// screen.
					layoutPhone.setOnClickListener(bindPhone);
				}else{//手机待验证
					// Any status other than VALIDATE or NO_BINDING is treated as awaiting
					// validation; the row then requests a captcha before the validation screen
					// opens.
					mTvUserPhone.setText("待验证手机号 " + currentPhone);
					mTvUserPhoneChange.setText("去验证");
					layoutPhone.setOnClickListener(validatePhone);
				}

				SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
				String birthday = mProfile.getBirthday();
				if(!TextUtils.isEmpty(birthday)){
					// The server sends seconds, and appending three zeros makes milliseconds:
					// "1500" becomes 1500000. A non-numeric value throws and lands in the catch
					// below.
					long timeStamp = Long.parseLong(mProfile.getBirthday() + "000");
					String displayTime = simpleDate.format(new Date(timeStamp));
					// The same text is then parsed back into calendar, so the date picker opens on
					// the stored birthday.
					mTvBirthday.setText(displayTime);
					//时间戳转换
					birthdayConvertToTimeStamp(displayTime);
				}

			}
		} catch (Exception e) {
			// Any failure while reading the reply, including a missing bundle entry or a bad
			// birthday, shows the disconnect message.
			Toast.makeText(this, getResources().getString(R.string.string_netconnect_disconnect), Toast.LENGTH_SHORT).show();
		}
	}

	private void doActionAccountAvatarSetting() {
		// Sends picPath, the local cropped file; the new URL comes back through the handler to
		// doActionAccountAvatar.
		if (NetConnect.isOpenNetwork(this)) {
			ModelOutAccountSetting mSetting = new ModelOutAccountSetting();
			mSetting.setAvatar(picPath);
			try {
				ActionAccountSetting action = new ActionAccountSetting(ACTIONID_ACCOUNT_AVATAR, mHandler, mSetting);
				action.startAction();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void doActionAccountRegaptcha() {
		// Opened by the handler once the captcha request succeeds, carrying the phone the code was
		// sent to.
		Intent validateIntent = new Intent(this,ValidatePhoneActivity.class);
		validateIntent.putExtra(intentPhone, currentPhone);
		startActivity(validateIntent);
	}

	/**
	 * 更换头像回调
	 */
	private void doActionAccountAvatar(Bundle bundle) {

		try {
			PostParam postParam = (PostParam) bundle.getSerializable("msg_data");
			if (!ErrorRet.isError(this, postParam.getErrTypeHead(), postParam.getErrFromHead())) {
				// Stores the returned URL in AppInfo, where initAvatar reads it on the next
				// create, then displays it here.
				AppInfo.userAvatar = ActionAccountSetting.getRetAvatarFromParam(postParam);
				imageLoader.displayImage(AppInfo.userAvatar, civAvatar, imageOptions);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static final String intentEmail = "userEmail";
	public static final String intentPhone = "userPhone";

	@Override
	public void onClick(View v) {
		// The phone row has no case here; its listener is swapped in refreshUI.
		switch (v.getId()) {
			case R.id.civ_user_info_avatar:
				showPopCamera();
				break;
			case R.id.layout_user_info_name:
				// Name and nickname both open UserNameActivity and differ only in the extra and
				// the request code, which decides where onActivityResult writes the result.
				Intent usernameIntent = new Intent(this, UserNameActivity.class);
				usernameIntent.putExtra(intentUserName, userName);
				startActivityForResult(usernameIntent, REQUEST_CODE_UESRNAME);
				break;
			case R.id.layout_user_info_nickname:
				Intent nicknameIntent = new Intent(this, UserNameActivity.class);
				nicknameIntent.putExtra(intentNickname, userNickname);
				startActivityForResult(nicknameIntent, REQUEST_CODE_NICKNAME);
				break;
			case R.id.layout_user_info_gender:
				Intent genderIntent = new Intent(this, UserGenderActivity.class);
				genderIntent.putExtra(intentGender, String.valueOf(userGender));
				startActivityForResult(genderIntent, REQUEST_CODE_GENDER);
				break;
			case R.id.layout_user_info_birthday:
				// The dialog is built once, on the first tap, from calendar's date; later taps
				// reuse it as it was.
				if (dialog == null) {
					dialog = new DatePickerDialog(this, dateListener, calendar.get(Calendar.YEAR),
							calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				}
				dialog.show();
				break;
			case R.id.layout_user_info_email:
				Intent emailIntent = new Intent(this, UserEmailActivity.class);
				emailIntent.putExtra(intentEmail, currentEmail);
				startActivityForResult(emailIntent, REQUEST_CODE_EMAIL);
				break;
		}
	}

	private void showPopCamera(){
		// Each tap gets a new timestamped file name, so each photo or crop writes its own file
		// under the image path.
		picPath = getString(R.string.path_image) + System.currentTimeMillis()
				+ ".jpg";
		// The popup is built once; later taps only hand it the new path.
		if (popCamera == null) {
			popCamera = new BriverixPopCamera(this,
					getString(R.string.path_image), picPath,
					REQUEST_CODE_CAMERA, REQUEST_CODE_CAPTURE);
		} else {
			popCamera.setImagePath(picPath);
		}
		popCamera.show();
	}


	/**
	 * Receives replies for all four action ids on the main thread and calls back into the
	 * activity. For the profile, birthday and captcha replies, arg1 0 means success and any other
	 * value is passed to NetConnect.showError.
	 */
	static class UserDataHandler extends Handler {
		/**
		 * SoftReference lets the activity be collected while requests are pending; replies that
		 * arrive after that are dropped by the null check.
		 */
		SoftReference<UserDataActivity> userDataActivity;

		public UserDataHandler(UserDataActivity mActivity) {
			this.userDataActivity = new SoftReference<UserDataActivity>(
					mActivity);
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			UserDataActivity mUserDataActivity = userDataActivity.get();
			if (mUserDataActivity != null) {
				try {
					switch (msg.what) {
					case ACTIONID_ACCOUNT_PROFILE:
						if (msg.arg1 == 0) {
							mUserDataActivity.refreshUI(msg.getData());
							// The loading indicator is closed here only on success; on an error
							// only showError runs.
							mUserDataActivity.closeLoading();
						} else {
							NetConnect.showError(mUserDataActivity, msg.arg1);
						}
						break;
					// The success toast is shown only when arg1 is 0 and the response reports no error.
					case ACTIONID_ACCOUNT_SETTING_BIRTHDAY:
						if (msg.arg1 == 0) {
							PostParam birthdayParam = (PostParam) msg.getData().getSerializable("msg_data");
							if (!ErrorRet.isError(mUserDataActivity, birthdayParam.getErrTypeHead(), birthdayParam.getErrFromHead())) {
								Toast.makeText(mUserDataActivity,R.string.string_user_info_update_success,Toast.LENGTH_SHORT).show();
							}
						} else {
							NetConnect.showError(mUserDataActivity, msg.arg1);
						}
						break;
					// The validation screen opens only when the captcha request succeeded.
					case ACTIONID_ACCOUNT_REGCAPTCHA:
						if (msg.arg1 == 0) {
							PostParam captchaParam = (PostParam) msg.getData().getSerializable("msg_data");
							if (!ErrorRet.isError(mUserDataActivity, captchaParam.getErrTypeHead(), captchaParam.getErrFromHead())) {
								mUserDataActivity.doActionAccountRegaptcha();
							}
						} else {
							NetConnect.showError(mUserDataActivity, msg.arg1);
						}
						break;
					// Avatar replies skip the arg1 check; doActionAccountAvatar reads the bundle
					// directly.
					case ACTIONID_ACCOUNT_AVATAR:
						mUserDataActivity.doActionAccountAvatar(msg.getData());
						break;
					}
				} catch (Exception e) {
					// Any exception from a callback is printed and swallowed, so handling of later
					// replies goes on.
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Installed by refreshUI when the phone is bound.
	 */
	private OnClickListener changePhone = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent newPhoneIntent = new Intent(UserDataActivity.this,BindNewPhoneActivity.class);
			startActivity(newPhoneIntent);
		}
	};
	private OnClickListener bindPhone = new OnClickListener() {
		@Override
		public void onClick(View v) {
			 Intent bindPhoneIntent = new Intent(UserDataActivity.this,BindPhoneActivity.class);
			 startActivity(bindPhoneIntent);
		}
	};
	/**
	 * Requests a captcha for currentPhone; on success the handler opens ValidatePhoneActivity.
	 * Does nothing offline.
	 */
	private OnClickListener validatePhone = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (NetConnect.isOpenNetwork(UserDataActivity.this)) {
				ModelOutAccountRegCaptcha mRegCaptcha = new ModelOutAccountRegCaptcha(currentPhone);
				ActionAccountRegCaptcha actionRegCaptcha = new ActionAccountRegCaptcha(ACTIONID_ACCOUNT_REGCAPTCHA, mHandler,mRegCaptcha);
				actionRegCaptcha.startAction();
			}
		}
	};

	private OnDateSetListener dateListener = new OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			// Picker months are 0-based, as Calendar's are, so month goes in unchanged and is
			// shown plus one.
			calendar.set(year, month, day);
			mTvBirthday.setText(year + "-" + (month + 1)+ "-" + day);

			ModelOutAccountSetting mSetting = new ModelOutAccountSetting();
			// Drops the last three digits to turn milliseconds into seconds, so "1234567890123"
			// becomes "1234567890". The row text changes even when the request is not sent
			// offline.
			String tS = String.valueOf(calendar.getTimeInMillis());
			mSetting.setBirthday(tS.substring(0, tS.length()-3));
			if (NetConnect.isOpenNetwork(UserDataActivity.this)) {
				try {
					ActionAccountSetting actionAccountSetting = new ActionAccountSetting(ACTIONID_ACCOUNT_SETTING_BIRTHDAY, mHandler, mSetting);
					actionAccountSetting.startAction();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Parses yyyy-MM-dd text back into calendar, making the month part 0-based, so "03" becomes
	 * index 2. Text that does not split into three parts leaves calendar unchanged.
	 */
	private void birthdayConvertToTimeStamp(String displayTime){
		if(displayTime != null){
			String[] tempBirthday = displayTime.split("-");
			if(tempBirthday.length == 3){
				int year = Integer.parseInt(tempBirthday[0]);
				int month = Integer.parseInt(tempBirthday[1])-1;
				int day = Integer.parseInt(tempBirthday[2]);
				calendar.set(year, month, day);
			}
		}
	}
}
