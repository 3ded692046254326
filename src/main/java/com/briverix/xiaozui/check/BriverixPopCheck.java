/*
 * Shows a popup grid of check targets and handles the one-tap check for targets that need no
 * amount. setmCheckList fills the adapter and gives it this popup's handler, so a tap on such a
 * target comes back here as POST_ACTION_CHECK. The handler starts a schedule-check network action,
 * and its reply returns through the same handler as ACTION_FEED_CHECK. On success the user level
 * is stored and the hosting MainActivity refreshes. The popup then closes whatever the outcome.
 */
package com.briverix.xiaozui.check;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.main.MainActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.account.Check;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.schedule.ActionScheduleCheck;
import com.briverix.xiaozui.service.schedule.ModelInScheduleCheck;
import com.briverix.xiaozui.service.schedule.ModelOutScheduleCheck;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.ui.BriverixPopCommon;

import java.util.ArrayList;

import org.json.JSONException;

public class BriverixPopCheck extends BriverixPopCommon{
	private CheckAdapter adapter;
	private GridView mGridView;
	public final static int POST_ACTION_CHECK = 0;
	public final static String SCHEDULE_ID = "schedule_id";
	/**
	 * Both the adapter's tap message and the network reply go through one handler, so this id must
	 * differ from POST_ACTION_CHECK.
	 */
	private final int ACTION_FEED_CHECK = 1;

	public BriverixPopCheck(Context context) {
		super(context, R.layout.pop_feed_check, R.id.lv_pop_feed_check, -1, -1);
	}
	
	public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
		setDismissListener(dismissListener);
	}

	@Override
	protected void initView() {
		mGridView = (GridView) layoutView.findViewById(R.id.gv_feed_check);
		adapter = new CheckAdapter(context, null);
		mGridView.setAdapter(adapter);
	}

	@Override
	protected void initData() {
		
	}

	@Override
	public void update() {
		
	}

	public void setmCheckList(ArrayList<Check> mCheckList) {
		// The adapter is built in initView, which must have run before this call. The handler is
		// passed along so that tapped targets post back here.
		adapter.setCheckList(mCheckList, handler);
	}
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// arg1 0 marks success. Any other value is an error code for showError, and on that
			// branch dismissDialog is not called.
			if (msg.arg1 == 0) {
				switch (msg.what) {
				case POST_ACTION_CHECK:
					startActionCheck(msg.getData());
					break;
				case ACTION_FEED_CHECK:
					doActionFeedCheckRet(msg.getData());
					break;
				default:
					break;
				}
				
				NetConnect.dismissDialog(context);
			} else {
				NetConnect.showError(context, msg.arg1);
			}
		};
	};
	
	private void startActionCheck(Bundle data) {
		String scheduuleId = data.getString(SCHEDULE_ID);
		if (NetConnect.isOpenNetwork(context)) {
			// A target with no upper limit is always checked with an amount of 1.
			ModelOutScheduleCheck check = new ModelOutScheduleCheck(String.valueOf(scheduuleId), 1);
			check.setVersion_update(1);
			ActionScheduleCheck action = new ActionScheduleCheck(ACTION_FEED_CHECK, handler, check);
			action.startAction();
		}
	}
	
	private void doActionFeedCheckRet(Bundle data) {
		try {
			// The action stores its PostParam reply in the bundle under "msg_data".
			PostParam param = (PostParam) data.getSerializable("msg_data");
			if (!ErrorRet.isError((Activity)context, param.getErrTypeHead(), param.getErrFromHead())) {
				ModelInScheduleCheck retData = ActionScheduleCheck.getRetCheckFromParam(param);
				// Both this cast and the one below require the popup's context to be a
				// MainActivity. Any other exception is caught below, and the popup still
				// dismisses.
				MainActivity.user_level = retData.getUser_level();
				((MainActivity)context).refreshData();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on success, on a server error and on an exception alike, so the popup never
			// stays open after a reply.
			dismiss();
		}
	}

}
