/*
 * A full-screen popup that shows the fragment's check list in a grid and runs a schedule check on
 * request. Each show() calls update(), which hands the adapter the fragment's current list and the
 * shared handler. A POST_ACTION_CHECK message carrying a schedule id under SCHEDULE_ID starts
 * ActionScheduleCheck with that same handler, and its reply arrives as ACTION_FEED_CHECK. A reply
 * without an error makes the fragment reload its data, and the popup closes after any reply.
 */
package com.briverix.xiaozui.tool;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.main.FeedFragment;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.schedule.ActionScheduleCheck;
import com.briverix.xiaozui.service.schedule.ModelOutScheduleCheck;

import org.json.JSONException;

public class BriverixPopCheck extends BriverixPopwindowTpl {
	/**
	 * Bundle key that startActionCheck reads for the id of the schedule to check.
	 */
	public static final String SCHEDULE_ID = "schedule_id";

	// HANDLER对应的消息类型
	public static final int POST_ACTION_CHECK = 0;
	/**
	 * This is passed to ActionScheduleCheck together with the handler. The handler treats messages
	 * with this what value as the check reply.
	 */
	private final int ACTION_FEED_CHECK = 1;
	private FeedFragment dataParentContext;
	private LinearLayout mLayoutFeedCheck;
	private GridView mGridView;
	private CheckAdapter adapter;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// An arg1 of 0 means success. Any other value is an error code shown to the user, and
			// the message body is not handled.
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
				// 错误处理
				NetConnect.showError(context, msg.arg1);
			}
		}
	};

	public BriverixPopCheck(Context mContext, FeedFragment fragment) {
		super(mContext, R.layout.pop_feed_check, R.id.lv_pop_feed_check, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		dataParentContext = fragment;
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
		this.setDismissListener(dismissListener);
	}

	@Override
	protected void initView() {
		mGridView = (GridView) layoutView.findViewById(R.id.gv_feed_check);
		// The adapter starts with no list and no handler. update() supplies both each time the
		// popup is shown.
		adapter = new CheckAdapter(context, null, null);
		mGridView.setAdapter(adapter);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void update() {
		// The fragment's list is read again on every show, so the grid reflects data refreshed
		// since the last display.
		adapter.setCheckList(dataParentContext.getCheckList(), handler);
	}

	private void startActionCheck(Bundle bundle) {
		String scheduuleId = bundle.getString(SCHEDULE_ID);
		// Without an open network the request is skipped and the popup stays open.
		if (NetConnect.isOpenNetwork(context)) {
			ActionScheduleCheck action = new ActionScheduleCheck(
					ACTION_FEED_CHECK,
					handler,
					new ModelOutScheduleCheck(
							String.valueOf(scheduuleId), 1));
			action.startAction();
		}
	}

	private void doActionFeedCheckRet(Bundle bundle) {
		try {
			PostParam data = (PostParam) bundle
					.getSerializable("msg_data");
			// The context must be an Activity, or this cast throws. Only a reply that ErrorRet
			// does not flag from its header fields refreshes the fragment.
			if (!ErrorRet.isError((Activity) context, data.getErrTypeHead(),
					data.getErrFromHead())) {
				dataParentContext.refreshData();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// This runs whether the reply succeeded, was flagged or threw JSONException, so the
			// popup closes after every handled reply.
			dismiss();
		}
	}

}
