/*
 * Shows the user's message inbox. A network refresh fetches the newest messages, merges them with
 * rows stored in the local database, sorts them newest first and hands them to MessageBoxAdapter;
 * pulling up asks the server for more messages counted from the oldest one shown. Replies come
 * back through MessageBoxHandler, which routes them by action id to doActionMsgRefresh or
 * doActionMsgHistory. msgList is shared with the adapter, so it is changed in place and the
 * adapter is notified, except on a full refresh, which builds a new adapter. lastMsgTime carries
 * the oldest shown time from each result into the next history request.
 */
package com.briverix.xiaozui.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.database.DataUtil;
import com.briverix.xiaozui.database.SQLSelect;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.message.ActionMessageHistory;
import com.briverix.xiaozui.service.message.ActionMessageRefresh;
import com.briverix.xiaozui.service.message.MessageModel;
import com.briverix.xiaozui.service.message.ModelOutMessageHistory;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.ui.PullToRefreshView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONException;

public class MessageBoxActivity extends BaseActivity implements
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {
	/**
	 * Bound in initWidgets, which runs only after a refresh returns at least one message.
	 */
	private PullToRefreshView ptrvMessage;
	private ListView msgListView;
	private MessageBoxAdapter adapter;

	/**
	 * 保存显示的消息集合
	 */
	private ArrayList<MessageModel> msgList = new ArrayList<MessageModel>();

	/**
	 * 暂时保存刷新后的消息集合
	 */
	private ArrayList<MessageModel> refreshMsgList;

	private MessageBoxHandler mHandler;
	private static final int ACTIONID_MESSAGE_REFRESH = 5; // 消息更新
	private static final int ACTIONID_MESSAGE_HISTORY = 2; // 历史消息
	/**
	 * Time of the oldest message in msgList, sent as the time base of the next history request;
	 * null until a refresh finds at least one message.
	 */
	private String lastMsgTime = null;
	public static final int REQUEST_CODE = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.string_message_box);
		mHandler = new MessageBoxHandler(this);
		// The content view is first set when this request's result arrives; with no network no
		// request is started and no layout is set.
		refreshMsg(); // 联网获取消息列表
	}

	// 友盟统计 Statistics [ResumePage]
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
	 * 消息列表更新结果处理
	 * 
	 * @param param
	 */
	private void doActionMsgRefresh(PostParam param) {
		try {
			// Error headers are checked before msgList is cleared, so a failed refresh leaves the
			// current list on screen.
			if (ErrorRet.isError(this, param.getErrTypeHead(),
					param.getErrFromHead())) { // 出错
				return;
			}
			msgList.clear();
			lastMsgTime = null;

			// Kept apart from msgList because only these network rows, plus later history rows,
			// are written to the database by saveMsgList.
			refreshMsgList = ActionMessageRefresh
					.getRetMessageRefreshFromParam(param);

			// 如果本次刷新的消息不为空，添加到显示集合里，记录最后一条消息时间，为获取历史消息提供时间基准
			if (refreshMsgList != null && refreshMsgList.size() > 0) {
				msgList.addAll(refreshMsgList);
				// The oldest network row bounds the database rows read below. If nothing arrived,
				// it stays null and every stored row is read.
				lastMsgTime = msgList.get((msgList.size() - 1))
						.getMessage_time();
			}

			// 获取数据库中的消息保存到数据集合中
			readMsgList(lastMsgTime);
			// 按时间从新到旧排列，最后一条消息的时间为获取历史消息的基准
			Collections.sort(msgList, new Comparator<MessageModel>() {
				@Override
				public int compare(MessageModel lhs, MessageModel rhs) {
					// Sorts by message_time descending: for lhs "1200" and rhs "1500" the result
					// is positive, so the 1500 message comes first.
					return rhs.getMessage_time().compareTo(lhs.getMessage_time());
				}
			});
			// Re-read after sorting because database rows may now end the list, so the next
			// history request starts from the oldest shown message.
			if (msgList.size() > 0) {
				lastMsgTime = msgList.get(msgList.size() - 1).getMessage_time();
			}

			// Each header refresh rebuilds msgList, re-inflates the layout and builds a new adapter
			// over the same list.
			if (msgList != null && msgList.size() > 0) {
				setContentView(R.layout.activity_message_box);
				initWidgets();
				initListeners();

				// 为列表适配器添加消息集合
				adapter = new MessageBoxAdapter(this, msgList, imageLoader);
				msgListView.setAdapter(adapter);
				// 将刷新的消息保存到数据库中
				saveMsgList();
			} else { // 消息列表为空，显示空界面
				// The empty state replaces the whole layout with one image, so no list, adapter or
				// pull-to-refresh listeners exist afterwards.
				ImageView emptyMsg = new ImageView(this);
				emptyMsg.setImageResource(R.drawable.view_empty_msg);
				emptyMsg.setBackgroundColor(getResources().getColor(
						R.color.color_white));
				setContentView(emptyMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载历史消息结果处理
	 * 
	 * @param param
	 */
	private void doActionMsgHistory(PostParam param) {
		try {
			if (ErrorRet.isError(this, param.getErrTypeHead(),
					param.getErrFromHead())) { // 出错
				return;
			}

			ArrayList<MessageModel> historyMsgList = ActionMessageRefresh
					.getRetMessageRefreshFromParam(param);

			if (historyMsgList != null && historyMsgList.size() > 0) {
				// Also added to refreshMsgList so saveMsgList stores them; they go to the end
				// because they were requested from lastMsgTime, the oldest shown message.
				refreshMsgList.addAll(historyMsgList);
				msgList.addAll(historyMsgList);

				// 记录最后一条消息时间，为下次获取历史消息提供时间基准
				lastMsgTime = msgList.get((msgList.size() - 1))
						.getMessage_time();

				// 刷新列表
				adapter.notifyDataSetChanged();
			}

			// 将刷新的消息保存到数据库中
			saveMsgList();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存刷新的消息到数据库
	 */
	private void saveMsgList() {
		// Stores only the rows in refreshMsgList; rows read from the database are not written
		// back.
		DataUtil.insertMessage(this, refreshMsgList);
	}

	/**
	 * 读取消息集合
	 */
	private void readMsgList(String msgTime) {
		// Database rows are filtered by the current user id and the time passed in; a null time
		// comes from a refresh that returned nothing.
		ArrayList<MessageModel> databaseMsgList = SQLSelect.queryMessage(this,
				AppInfo.userId, msgTime);
		if (databaseMsgList != null && databaseMsgList.size() > 0) {
			msgList.addAll(databaseMsgList);
		}
	}

	/**
	 * 联网获取最新的消息
	 */
	private void refreshMsg() {
		// Does nothing when offline; no error is shown here.
		if (NetConnect.isOpenNetwork(this)) {
			ActionMessageRefresh action = new ActionMessageRefresh(
					ACTIONID_MESSAGE_REFRESH, mHandler);
			action.startAction();
		}
	}

	/**
	 * 初始化活动所需的组件
	 */
	private void initWidgets() {
		ptrvMessage = (PullToRefreshView) findViewById(R.id.ptrv_message);
		msgListView = (ListView) findViewById(R.id.lv_message_list);
	}

	/**
	 * 初始化事件监听
	 */
	private void initListeners() {
		ptrvMessage.setOnHeaderRefreshListener(this);
		ptrvMessage.setOnFooterRefreshListener(this);
		ptrvMessage.setLastUpdated(new Date().toLocaleString());
	}

	/**
	 * 跳转到消息详细处理页
	 * 
	 * @param position
	 *            被点击消息的位置
	 */
	public void startData(int position) {
		Intent intent = new Intent(this, MessageDetailsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("MSG_ID", msgList.get(position).getMessage_id());
		// The whole model travels in the bundle, so MessageModel must be Serializable; the detail
		// screen returns the id and new status through onActivityResult.
		bundle.putSerializable("MSG_MODEL", msgList.get(position));
		intent.putExtras(bundle);
		startActivityForResult(intent, REQUEST_CODE);
	}

	/**
	 * 将被查看或被同意的消息状态更新到数据库
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CODE:
			if (data != null) {
				// Every message in msgList with the returned id gets the new status, both in the
				// database and in memory, before the adapter redraws.
				String msgId = data.getStringExtra(MessageBoxAdapter.MSG_ID);
				String status = data.getStringExtra("MSG_STATUS");
				DataUtil.updateMessage(this, msgId, status);
				for (MessageModel msg : msgList) {
					if (msg.getMessage_id().equals(msgId)) {
						msg.setStatus(status);
					}
				}
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 上拉加载历史消息
	 */
	@Override
	public void onFooterRefresh(final PullToRefreshView view) {
		// The 1000 ms delay runs on the UI thread; the footer is marked complete right after the
		// request starts, not when its reply arrives.
		ptrvMessage.postDelayed(new Runnable() {
			@Override
			public void run() {
				String number = "10";
				ModelOutMessageHistory modelOut = new ModelOutMessageHistory();
				modelOut.setLast_message_time(lastMsgTime);
				modelOut.setNumber(number);

				ActionMessageHistory action = new ActionMessageHistory(
						ACTIONID_MESSAGE_HISTORY, mHandler, modelOut);
				action.startAction();

				ptrvMessage.onFooterRefreshComplete();
			}
		}, 1000);
	}

	/**
	 * 下拉刷新消息
	 */
	@Override
	public void onHeaderRefresh(final PullToRefreshView view) {
		ptrvMessage.postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshMsg();
				ptrvMessage.onHeaderRefreshComplete("更新于:"
						+ new Date().toLocaleString());
			}
		}, 1000);
	}

	/**
	 * Handler对象 内部类，接收线程传来的消息
	 */
	static class MessageBoxHandler extends Handler {
		// 引用MessageBoxActivity的类对象msgBoxActivity，目的是为了避免出现内存泄漏
		SoftReference<MessageBoxActivity> msgBoxActivity;

		public MessageBoxHandler(MessageBoxActivity mActivity) {
			msgBoxActivity = new SoftReference<MessageBoxActivity>(mActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// If the referent has been cleared, the reply is dropped without any handling.
			MessageBoxActivity activity = msgBoxActivity.get();
			if (activity != null) {
				// arg1 carries the network error code and what carries the action id given when
				// the action was created.
				if (msg.arg1 == 0) { // 无错误，接结果进行显示
					PostParam param = (PostParam) msg.getData()
							.getSerializable("msg_data");
					switch (msg.what) {
					case ACTIONID_MESSAGE_REFRESH:
						activity.doActionMsgRefresh(param);
						break;
					case ACTIONID_MESSAGE_HISTORY:
						activity.doActionMsgHistory(param);
						break;
					default:
						break;
					}
					// The loading indicator is closed only on the success path; the error path
					// hands arg1 to NetConnect.showError instead.
					activity.closeLoading();
				} else {
					NetConnect.showError(activity, msg.arg1);
				}
			}
		}
	}
}
