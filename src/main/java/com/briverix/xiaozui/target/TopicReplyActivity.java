/*
 * Shows one topic with its comments in a pull-to-refresh list, and lets the user comment on the
 * topic, reply to a single comment, and delete or report the topic. Each request builds an
 * outgoing model, wraps it in an action tagged with one of the ACTIONID constants and starts it
 * with the shared handler. The handler routes the result back by its what code to a doAction
 * method, which updates the screen. These steps share the comment list, replyCount, topic and the
 * reply button's tags. replyCount is the offset for paging older comments, and the button's
 * comment-id tag decides whether a send comments on the topic or replies to a comment.
 */
package com.briverix.xiaozui.target;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.target.ActionTargetCommentTopic;
import com.briverix.xiaozui.service.target.ActionTargetDeleteTopic;
import com.briverix.xiaozui.service.target.ActionTargetReportTopic;
import com.briverix.xiaozui.service.target.ActionTargetTopicDetail;
import com.briverix.xiaozui.service.target.ModelInTargetCommentTopic;
import com.briverix.xiaozui.service.target.ModelInTargetTopicDetail;
import com.briverix.xiaozui.service.target.ModelOutTargetCommentTopic;
import com.briverix.xiaozui.service.target.ModelOutTargetDeleteTopic;
import com.briverix.xiaozui.service.target.ModelOutTargetReportTopic;
import com.briverix.xiaozui.service.target.ModelOutTargetTopicDetail;
import com.briverix.xiaozui.service.target.TargetComment;
import com.briverix.xiaozui.service.target.Topic;
import com.briverix.xiaozui.tool.CommonConvert;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.ui.CircleImageView;
import com.briverix.xiaozui.ui.PullToRefreshView;
import com.briverix.xiaozui.ui.BriverixDailog;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Date;

/**
 * Pulling the header reloads the first page of comments, and pulling the footer appends the next
 * page of older ones.
 */
public class TopicReplyActivity extends BaseActivity implements
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {

	private PullToRefreshView mPullToRefreshView;
	private ListView lvTopicReply;
	/**
	 * Backing list handed to the adapter; later handlers change it in place and call
	 * notifyDataSetChanged, while a first-page load clears and refills it and builds a new adapter
	 * around it.
	 */
	private ArrayList<TargetComment> targetCommentList = new ArrayList<TargetComment>();

	/**
	 * Stays null until the first topic-detail response succeeds, because the adapter needs the
	 * loaded topic.
	 */
	private TopicReplyAdapter mAdapter;

	// 加载Image是的参数设置
	private DisplayImageOptions imageOptions;
	private EditText etReplyMsg;
	private Button btnReply;

	// 获取话题ID
	private String topicId;
	// 话题作者ID
	private String authorId;
	// 话题实体
	private Topic topic;

	/**
	 * Shows the keyboard when a comment is picked for reply and hides it after a send.
	 */
	private InputMethodManager imm;

	// 用于浮动框进行操作
	private PopupWindow popupWindowOverflow;

	// 话题评论数量
	private int replyCount = 0;

	// actionid
	private static final int ACTIONID_TOPIC_DETAIL = 1;
	private static final int ACTIONID_TOPIC_DETELE = 2;
	private static final int ACTIONID_TOPIC_COMMENT = 3;
	private static final int ACTIONID_TOPIC_REPORT = 4;
	private static final int ACTIONID_TOPIC_DETAIL_HISTORY = 5;
	private static final int ACTIONID_TOPIC_COMMENT_REPLY = 6;

	/**
	 * Page size for comment loading; the first page asks for 10, and each footer load asks for 10
	 * more, starting at replyCount.
	 */
	private final int TOPIC_DETAIL_COUNT = 10;

	/**
	 * Built in initData before the first request, since every action posts its result through it.
	 */
	private TopicDetailHandler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_topic_reply);

		// Order matters: listeners need the views found in initWidgets, and initData starts the
		// first request.
		initWidgets();
		initListeners();
		initData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.topic_reply, menu);
		return true;
	}

	/**
	 * The overflow item opens the topic action popup and reports the event handled; every other
	 * item is left to the base class.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean superFlag = true;
		int id = item.getItemId();
		if (id == R.id.action_topic_overflow) {
			popupWindowOverflow();
			superFlag = true;
		} else {
			superFlag = super.onMenuItemSelected(featureId, item);
		}
		return superFlag;
	}

	// 初始化组件
	private void initWidgets() {
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.ptrv_topic_reply);
		lvTopicReply = (ListView) findViewById(R.id.lv_topic_reply);
		etReplyMsg = (EditText) findViewById(R.id.et_topic_reply_msg);
		btnReply = (Button) findViewById(R.id.btn_topic_reply);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		setTitle("话题详细");
	}

	// 初始化监听事件
	private void initListeners() {
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		// Seeds the header's last-updated label with the current time in the device locale's
		// format.
		mPullToRefreshView.setLastUpdated(new Date().toLocaleString());

		// 滑动过程中暂停加载Image
		lvTopicReply.setOnScrollListener(new PauseOnScrollListener(imageLoader,
				true, true));

		// The send button is enabled only while the input holds at least one character.
		etReplyMsg.addTextChangedListener(replyMsgWatcher);
		btnReply.setOnClickListener(replyTopicListener);
	}

	// 初始化数据
	private void initData() {
		Intent intent = getIntent();
		// Both ids come from the launching intent; authorId decides between delete and report in
		// the overflow popup, and when it is empty the popup never opens.
		topicId = intent.getStringExtra("intentTopicID");
		authorId = intent.getStringExtra("intentAuthorID");

		// 用于浮动框进行操作 需要知道作者的ID
		if (TextUtils.isEmpty(topicId)) {
			topicId = intent.getStringExtra("intentTopicID");
			authorId = intent.getStringExtra("intentAuthorID");
		}

		mHandler = new TopicDetailHandler(this);
		requestTopicDetail();

		// Used for the avatars of replies added in doActionReplyComment; the default avatar is
		// shown when the URL is empty or loading fails.
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).showImageOnFail(R.drawable.view_avatar)
				.showImageForEmptyUri(R.drawable.view_avatar).build();
	}

	/** 添加监听事件 */
	private TextWatcher replyMsgWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() > 0) {
				btnReply.setEnabled(true);
			} else {
				btnReply.setEnabled(false);
			}
		}
	};

	// 目的是为了让键盘弹出，并获得焦点
	public void replyListener(String commentId, LinearLayout layout) {
		// Switches the input bar into reply mode: the comment id tag makes the next send a reply
		// to that comment, and the layout tag is where the new reply view is appended once the
		// server confirms it.
		etReplyMsg.setHint(R.string.string_comment_hint);
		btnReply.setText(R.string.string_comment);
		btnReply.setTag(R.id.tag_topic_comment_id, commentId);
		btnReply.setTag(R.id.tag_topic_reply_listview, layout);
		etReplyMsg.requestFocus();
		imm.showSoftInput(etReplyMsg, 0);

		etReplyMsg.addTextChangedListener(replyMsgWatcher);
		btnReply.setOnClickListener(replyTopicListener);
	}

	private OnClickListener replyTopicListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Without a network the click does nothing and the typed text is kept.
			if (NetConnect.isOpenNetwork(TopicReplyActivity.this)) {
				// 点击评论按钮，发送请求进行评论
				String replyMsg = String.valueOf(etReplyMsg.getText());
				if (!TextUtils.isEmpty(replyMsg)) {
					// 点击评论按钮，直接进行评论
					String commentId = String.valueOf(btnReply
							.getTag(R.id.tag_topic_comment_id));
					if (commentId == null || commentId.length() <= 0
							|| commentId.equals("null")) {
						ModelOutTargetCommentTopic data = new ModelOutTargetCommentTopic(
								topicId, replyMsg);
						ActionTargetCommentTopic action = new ActionTargetCommentTopic(
								ACTIONID_TOPIC_COMMENT, mHandler, data);
						action.startAction();
					} else {
						ModelOutTargetCommentTopic data = new ModelOutTargetCommentTopic(
								topicId, replyMsg, commentId);
						ActionTargetCommentTopic action = new ActionTargetCommentTopic(
								ACTIONID_TOPIC_COMMENT_REPLY, mHandler, data);
						action.startAction();
					}

					// The input is cleared as soon as the request starts, before any response;
					// reply mode stays on until the reply response arrives.
					etReplyMsg.setText("");
					// 关闭软键盘
					imm.hideSoftInputFromWindow(
							etReplyMsg.getWindowToken(), 0);
				}
			}
		}
	};

	// 加载话题详细信息
	private void requestTopicDetail() {
		if (NetConnect.isOpenNetwork(TopicReplyActivity.this)) {
			// First page only: the topic id and page size, with no offset.
			ModelOutTargetTopicDetail data = new ModelOutTargetTopicDetail(
					topicId, TOPIC_DETAIL_COUNT);
			ActionTargetTopicDetail action = new ActionTargetTopicDetail(
					ACTIONID_TOPIC_DETAIL, mHandler, data);
			action.startAction();
		}
	}

	// 加载历史评论，每次加载10条评论
	private void requestTopicDetailHistory() {
		if (NetConnect.isOpenNetwork(TopicReplyActivity.this)) {
			// Asks for the next 10 comments after the replyCount already shown; for example, after
			// 10 loaded plus one new comment, the offset is 11.
			ModelOutTargetTopicDetail data = new ModelOutTargetTopicDetail(
					topicId, TOPIC_DETAIL_COUNT, replyCount);
			ActionTargetTopicDetail action = new ActionTargetTopicDetail(
					ACTIONID_TOPIC_DETAIL_HISTORY, mHandler, data);
			action.startAction();
		}
	}

	// 获取话题详情
	private void doActionTopicReply(Bundle data) {
		try {
			// Each response bundle carries its PostParam under "msg_data"; the screen changes only
			// when ErrorRet.isError returns false, and any exception is printed and swallowed.
			PostParam param = (PostParam) data
					.getSerializable("msg_data");
			if (!ErrorRet.isError(TopicReplyActivity.this,
					param.getErrTypeHead(), param.getErrFromHead())) {
				ModelInTargetTopicDetail model = ActionTargetTopicDetail
						.getRetTopicDetailFromParam(param);
				topic = model.getTopic();
				ArrayList<TargetComment> list = model.getComment_list();
				// Clearing before refilling makes a header refresh replace the list instead of
				// appending duplicates.
				targetCommentList.clear();
				if (list != null && list.size() > 0) {
					targetCommentList.addAll(list);
				}

				mAdapter = new TopicReplyAdapter(TopicReplyActivity.this,
						topic, targetCommentList, imageLoader);
				lvTopicReply.setAdapter(mAdapter);

				// Resets the paging offset to what was actually loaded; with 7 comments, the next
				// footer load starts at 7.
				replyCount = targetCommentList.size();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取历史评论
	private void doActionTopicReplyFooter(Bundle data) {
		try {
			PostParam param = (PostParam) data
					.getSerializable("msg_data");
			if (!ErrorRet.isError(TopicReplyActivity.this,
					param.getErrTypeHead(), param.getErrFromHead())) {
				ModelInTargetTopicDetail model = ActionTargetTopicDetail
						.getRetTopicDetailFromParam(param);
				ArrayList<TargetComment> list = model.getComment_list();
				// A null list leaves the list and the offset unchanged, and an empty one adds
				// nothing.
				if (list != null) {
					targetCommentList.addAll(list);
					mAdapter.notifyDataSetChanged();

					replyCount += list.size();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 删除话题信息
	private void doActionTopicDelete(Bundle data) {
		try {
			PostParam param = (PostParam) data
					.getSerializable("msg_data");
			if (!ErrorRet.isError(TopicReplyActivity.this,
					param.getErrTypeHead(), param.getErrFromHead())) {
				// topic is null if the detail never loaded; then the screen just finishes, without
				// calling TargetTopicActivity.deleteTopic.
				if (topic != null) {
					TargetTopicActivity.deleteTopic(topic);
				}
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 添加话题评论
	private void doActionCommentTopic(Bundle data) {
		try {
			PostParam param = (PostParam) data
					.getSerializable("msg_data");
			if (!ErrorRet.isError(TopicReplyActivity.this,
					param.getErrTypeHead(), param.getErrFromHead())) {
				ModelInTargetCommentTopic model = ActionTargetCommentTopic
						.getRetCommentTopicFromParam(param);
				topic = model.getTopic();

				TargetComment comment = model.getComment();
				// The new comment goes at the end, and replyCount counts it, so the next footer
				// page starts after it.
				targetCommentList.add(comment);
				mAdapter.notifyDataSetChanged();
				replyCount++;

				mAdapter.replyNumberPlus();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 回复评论，并将回复添加到该评论的回复列表中
	private void doActionReplyComment(Bundle data){
		try {
			PostParam param = (PostParam) data
					.getSerializable("msg_data");
			if (!ErrorRet.isError(TopicReplyActivity.this,
					param.getErrTypeHead(), param.getErrFromHead())) {
				
				ModelInTargetCommentTopic model = ActionTargetCommentTopic
						.getRetCommentTopicFromParam(param);
				topic = model.getTopic();
				
				TargetComment comment = model.getComment();
				// Finds the commented-on item by the id stored on the send button; every entry
				// with that id gets the reply added to its reply list.
				for (TargetComment commented : targetCommentList) {
					if (commented.getComment_id().equals(btnReply.getTag(R.id.tag_topic_comment_id))) {
						commented.getReply_list().add(comment);
					}
				}
				// The reply view is inflated and added straight into the layout given to
				// replyListener, so the screen shows it without rebinding the list.
				LinearLayout layout = (LinearLayout) btnReply.getTag(R.id.tag_topic_reply_listview);
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View rootView = inflater.inflate(R.layout.lv_topic_comment_reply, null);
				CircleImageView civCommentAvatar = (CircleImageView) rootView.findViewById(R.id.civ_topic_comment_reply_avatar);
				TextView tvCommentName = (TextView) rootView.findViewById(R.id.tv_topic_comment_reply_name);
				TextView tvCommentContent = (TextView) rootView.findViewById(R.id.tv_topic_comment_reply_content);
				tvCommentName.setText(comment.getAuthor_name() + ": ");
				tvCommentContent.setText(comment.getContent());
				
				imageLoader.displayImage(comment.getAuthor_avatar(), civCommentAvatar, imageOptions);
				layout.addView(rootView);
				
				etReplyMsg.setText("");
				// Leaves reply mode: the empty tag makes the next send a topic comment again, and
				// the hint and button text go back to their reply labels.
				btnReply.setTag(R.id.tag_topic_comment_id, "");
				etReplyMsg.setHint(R.string.string_reply_hint);
				btnReply.setText(R.string.string_reply);
				imm.hideSoftInputFromWindow(etReplyMsg
						.getWindowToken(), 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 举报话题
	private void doActionTopicReport(Bundle data) {
		try {
			PostParam param = (PostParam) data
					.getSerializable("msg_data");
			if (!ErrorRet.isError(TopicReplyActivity.this,
					param.getErrTypeHead(), param.getErrFromHead())) {
				Toast.makeText(TopicReplyActivity.this,
						R.string.string_report_already_successful,
						Toast.LENGTH_SHORT).show();
				// The popup was created when the overflow was opened; it closes only after the
				// report succeeds.
				if (popupWindowOverflow.isShowing()) {
					popupWindowOverflow.dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 创建浮动框用于对话题进行操作
	private void popupWindowOverflow() {
		// With no author id, there is nothing to compare against the current user, so no popup is
		// shown.
		if (!TextUtils.isEmpty(authorId)) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View overflowView = layoutInflater.inflate(
					R.layout.popup_textview,
					null);

			TextView tv = (TextView) overflowView
					.findViewById(R.id.tv_popup_textview);
			// 比较话题作者ID和当前用户ID
			if (authorId.equals(AppInfo.userId)) {
				// 设置删除话题参数
				initTextViewDelete(tv);
			} else {
				// 设置举报话题
				initTextViewReport(tv);
			}

			popupWindowOverflow = new PopupWindow(
					overflowView,
					CommonConvert.dip2px(TopicReplyActivity.this, 150),
					LayoutParams.WRAP_CONTENT);
			// 添加对于话题的操作
			popupWindowOverflow.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.shape_popup_overflow));
			popupWindowOverflow.update();
			popupWindowOverflow.setFocusable(true);
			popupWindowOverflow.setTouchable(true);
			// 使浮动框靠右显示
			int offsetX = CommonConvert
					.px2dip(TopicReplyActivity.this, AppInfo.widthPixels)
					- 125 - 8;
			popupWindowOverflow.showAsDropDown(
					findViewById(R.id.view_topic_reply_anchor),
					CommonConvert.dip2px(TopicReplyActivity.this, offsetX), 2);
		}
	}

	// 设置删除话题操作 当且仅当作者ID是当前登录用户ID
	private void initTextViewDelete(TextView tv) {
		tv.setText(getResources().getString((R.string.string_delete_topic)));
		tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is 70% of the screen width; a 1080-pixel width gives 756.
				final BriverixDailog dialog = new BriverixDailog(
						TopicReplyActivity.this, (int) (AppInfo.widthPixels * 0.7),
						LayoutParams.WRAP_CONTENT);
				dialog.setTitleVisable(false);
				dialog.setContent(getResources().getString(
						R.string.string_delete_topic_confirm));
				// The positive button only dismisses; the delete request is tied to the negative
				// button.
				dialog.setPositiveTitle(
						getResources().getString(
								R.string.string_friend_delete_no));
				dialog.setOnPositiveListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.setNegativeTitle(
						getResources().getString(
								R.string.string_feed_delete));
				dialog.setOnNegativeListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						requestDeleteTopic();
						dialog.dismiss();
					}
				});
				dialog.show();
				// The popup is closed as soon as the confirm dialog appears.
				if (popupWindowOverflow.isShowing()) {
					popupWindowOverflow.dismiss();
				}
			}
		});
	}

	// 对应删除话题的请求
	private void requestDeleteTopic() {
		// Nothing is sent without a network; on success, doActionTopicDelete finishes this screen.
		if (NetConnect.isOpenNetwork(TopicReplyActivity.this)) {
			ModelOutTargetDeleteTopic data = new ModelOutTargetDeleteTopic(
					topicId);
			ActionTargetDeleteTopic action = new ActionTargetDeleteTopic(
					ACTIONID_TOPIC_DETELE, mHandler, data);
			action.startAction();
		}
	}

	// 设置举报话题操作
	private void initTextViewReport(TextView tv) {
		tv.setText(getResources().getString((R.string.string_report_topic)));
		tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the other requests, this one is sent without a network check; the popup
				// stays open until the report succeeds.
				ModelOutTargetReportTopic data = new ModelOutTargetReportTopic(
						topicId);
				ActionTargetReportTopic action = new ActionTargetReportTopic(
						ACTIONID_TOPIC_REPORT, mHandler, data);
				action.startAction();
			}
		});
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// After a 1000 ms delay, the history request starts and the footer spinner is stopped at
		// once, without waiting for the response.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				requestTopicDetailHistory();
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Reloads the first page and stamps the header with the current time; as with the
				// footer, the spinner ends before the response arrives.
				requestTopicDetail();
				mPullToRefreshView.onHeaderRefreshComplete("更新于:"
						+ new Date().toLocaleString());
			}
		}, 1000);
	}

	static class TopicDetailHandler extends Handler {
		/**
		 * Holds the activity only through a SoftReference; once it is cleared, incoming results
		 * are dropped.
		 */
		private final SoftReference<TopicReplyActivity> topicReplyActivity;

		public TopicDetailHandler(TopicReplyActivity mActivity) {
			topicReplyActivity = new SoftReference<TopicReplyActivity>(mActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			TopicReplyActivity activity = topicReplyActivity.get();
			if (activity != null) {
				// Each what code matches the ACTIONID the action was built with; codes not listed
				// here are ignored.
				switch (msg.what) {
				case ACTIONID_TOPIC_DETAIL:
					activity.doActionTopicReply(msg.getData());
					break;
				case ACTIONID_TOPIC_DETAIL_HISTORY:
					activity.doActionTopicReplyFooter(msg.getData());
					break;
				case ACTIONID_TOPIC_COMMENT:
					activity.doActionCommentTopic(msg.getData());
					break;
				case ACTIONID_TOPIC_DETELE:
					activity.doActionTopicDelete(msg.getData());
					break;
				case ACTIONID_TOPIC_REPORT:
					activity.doActionTopicReport(msg.getData());
					break;
				case ACTIONID_TOPIC_COMMENT_REPLY:
					activity.doActionReplyComment(msg.getData());
					break;
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); // 统计时长
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the call in onPause, so each visible period is reported to the analytics
		// agent.
		MobclickAgent.onResume(this);
	}
}
