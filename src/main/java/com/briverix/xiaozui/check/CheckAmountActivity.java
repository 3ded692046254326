/*
 * Lets the user pick an amount for a target that has limits, then sends it as a schedule check.
 * The Check arrives from CheckAdapter in the intent. A SeekBar covers the range from the lower to
 * the upper limit and starts at the target's default. Commit starts the network action, whose
 * reply comes back through a static handler. On success the handler stores the user level and
 * closes the screen. onCreate must create the widgets before initData writes to them, and attach
 * the listeners last.
 */
package com.briverix.xiaozui.check;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.main.MainActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.account.Check;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.schedule.ActionScheduleCheck;
import com.briverix.xiaozui.service.schedule.ModelInScheduleCheck;
import com.briverix.xiaozui.service.schedule.ModelOutScheduleCheck;
import com.briverix.xiaozui.tool.ErrorRet;

import java.lang.ref.SoftReference;

public class CheckAmountActivity extends BaseActivity {
	/**
	 * The intent extra key under which CheckAdapter passes the Check.
	 */
	public static String CHECK = "check";
	/**
	 * The action echoes this id back as msg.what.
	 */
	private static final int ACTIONID_SCHEDULE_CHECK = 0;
	
	private TextView mTvAmount;
	private TextView mTvUnit;
	private SeekBar mSeekbar;
	private Button mBtnCommit;
	
	private String targetId;
	private int amount;
	private int max;
	private int lowerLimit;
	
	private CheckHandler mHandler;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_amount);
		initWidgets();
		initData();
		initLisener();
	}
	
	private void initWidgets() {
		mTvAmount = (TextView) findViewById(R.id.tv_check_amount);
		mTvUnit = (TextView) findViewById(R.id.tv_check_unit);
		mSeekbar = (SeekBar) findViewById(R.id.seekbar_check_target);
		mBtnCommit = (Button) findViewById(R.id.btn_check_commit);
	}
	
	private void initData() {
		Intent intent = getIntent();
		Check check = (Check) intent.getSerializableExtra(CHECK);
		setActionBarTitle(check.getTarget_name());
		
		targetId = check.getTarget_id();
		mTvAmount.setText(check.getTarget_default());
		mTvUnit.setText(check.getTarget_unit());
		
		// The three values are parsed in order. If one fails, it and every later field keep their
		// old values, which are 0 on first creation. For example, an unparsable default leaves max
		// and lowerLimit at 0.
		try {
			amount = Integer.parseInt(check.getTarget_default());
			max = Integer.parseInt(check.getTarget_upper_limit());
			lowerLimit = Integer.parseInt(check.getTarget_lower_limit());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// The seekbar works relative to the lower limit
		mSeekbar.setMax(max - lowerLimit);
		// Example: lower 5, upper 20 and default 10 give a max of 15 and a progress of 5.
		mSeekbar.setProgress(amount - lowerLimit);
		
		mHandler = new CheckHandler(this);
	}
	
	private void initLisener() {
		mBtnCommit.setOnClickListener(commitListener);
		// The SeekBar listener is attached after setProgress, so the initial amount text keeps the
		// raw default string.
		mSeekbar.setOnSeekBarChangeListener(seekbarListener);
	}
	
	private View.OnClickListener commitListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			startActionCheck();
		}
	};
	
	private SeekBar.OnSeekBarChangeListener seekbarListener = new SeekBar.OnSeekBarChangeListener() {
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// This reverses the offset: a progress of 5 with a lower limit of 5 gives an amount of
			// 10.
			amount = lowerLimit + progress;
			mTvAmount.setText(String.valueOf(amount));
		}
	};

	private void startActionCheck() {
		if (NetConnect.isOpenNetwork(this)) {
			// amount is the last SeekBar value, or the parsed default if the bar was never moved.
			ModelOutScheduleCheck data = new ModelOutScheduleCheck(targetId, amount);
			data.setVersion_update(1);
			ActionScheduleCheck action = new ActionScheduleCheck(ACTIONID_SCHEDULE_CHECK, mHandler, data);
			action.startAction();
		}
	}
	
	private static class CheckHandler extends Handler {
		/**
		 * The soft reference lets the activity be collected while a reply is pending. Replies that
		 * arrive afterwards are dropped.
		 */
		private final SoftReference<CheckAmountActivity> checkAmountActivity;
		
		public CheckHandler(CheckAmountActivity mActivity) {
			checkAmountActivity = new SoftReference<CheckAmountActivity>(mActivity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			CheckAmountActivity mActivity = checkAmountActivity.get();
			if (null != mActivity) {
				// 0 means success. A nonzero arg1 is an error code, and closeLoading is not called
				// on that branch.
				if (msg.arg1 == 0) {
					switch (msg.what) {
					case ACTIONID_SCHEDULE_CHECK:
						mActivity.doActionCheckRet(msg.getData());
						break;
					default:
						break;
					}
					
					mActivity.closeLoading();
				} else {
					NetConnect.showError(mActivity, msg.arg1);
				}
			}
		}
	};
	
	public void doActionCheckRet(Bundle data) {
		try {
			PostParam param = (PostParam) data.getSerializable("msg_data");
			
			if (!ErrorRet.isError(this, param.getErrTypeHead(), param.getErrFromHead())) {
				ModelInScheduleCheck retData = ActionScheduleCheck.getRetCheckFromParam(param);
				MainActivity.user_level = retData.getUser_level();
				
				// Finishes only on success; after a server error the screen stays open so the user
				// can retry.
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while reading the reply, including a missing "msg_data", shows a
			// generic return-error toast.
			Toast.makeText(this, getResources().getString(R.string.string_netconnect_ret_error),
			                               Toast.LENGTH_SHORT).show();
		}
	}
}
