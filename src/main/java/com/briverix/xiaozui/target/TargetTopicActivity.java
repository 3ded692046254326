/*
 * Shows one target group's topics in a pull-to-refresh list and pages them in from the server.
 * onCreate empties the shared static topic list, wires the views, reads the group id, title and
 * group from the intent, and asks for the first page. Each request goes through ActionTargetTopic,
 * whose reply comes back on TopicHandler and lands in doActionTopicListRet. That method replaces
 * the list when the pull view's tag holds the header marker, and appends otherwise. topicCount is
 * the offset for the next page, and it is reset to zero by a header pull, a published topic, and a
 * deletion noticed in onResume.
 */
package com.briverix.xiaozui.target;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.target.ActionTargetTopic;
import com.briverix.xiaozui.service.target.ModelOutTargetTopic;
import com.briverix.xiaozui.service.target.TargetGroup;
import com.briverix.xiaozui.service.target.Topic;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.ui.PullToRefreshView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Date;

public class TargetTopicActivity extends BaseActivity implements View.OnClickListener,
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	/**
	 * Intent key for the TargetGroup, used on the incoming intent, on the intent to
	 * TargetAddTargetActivity and on its result.
	 */
	public final static String TARGET_LIST = "targetList";
	public final static String GROUP_ID = "GroupId";

	/**
	 * Keys the adapter puts on the intent that opens TopicReplyActivity.
	 */
	public final static String intentTopicID = "intentTopicID";
	public static final String intentAuthorID = "intentAuthorID";
	public static final String intentTopic = "intentTopic";
	public static final String Target_TOPIC_TITLE = "targetTopicTitle";

	private ImageView ivAddTarget, ivPublishTopic;
	private ListView lvTopic;
	private PullToRefreshView ptrvTopic;

	/**
	 * Stored as the pull view's tag to mark that the next reply replaces the list rather than
	 * appending to it.
	 */
	private final String TAG_HEADER = "header";
	private final int REQUEST_CODE_ADD_TOPIC = 9;
	private final int REQUEST_CODE_ADD_TARGET = 0;
	private String groupId;
	private String topicTitle;
	private TargetGroup targetGroup;
	/**
	 * Number of topics loaded so far, sent as the offset of the next page; zero selects the
	 * first-page request.
	 */
	private int topicCount = 0;
	/**
	 * Static so that the static deleteTopic can reach the adapter and list without an activity
	 * instance.
	 */
	private static TargetTopicAdapter mAdapter;
	private static ArrayList<Topic> topicList = new ArrayList<Topic>();

	private final int TOPIC_LIST_COUNT = 20;

	private final static int ACTIONID_TARGET_TOPIC = 1;
	/**
	 * Set by deleteTopic and consumed by onResume, which then reloads from the first page.
	 */
	private static boolean flagDelete = false;

	static class TopicHandler extends Handler {
		/**
		 * A soft reference lets the activity be reclaimed; a reply that arrives after that is
		 * dropped.
		 */
		private final SoftReference<TargetTopicActivity> targetTopicActivity;

		public TopicHandler(TargetTopicActivity mActivity) {
			targetTopicActivity = new SoftReference<TargetTopicActivity>(mActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			TargetTopicActivity atta = targetTopicActivity.get();
			if (atta != null) {
				switch (msg.what) {
				case ACTIONID_TARGET_TOPIC:
					atta.doActionTopicListRet(msg.getData());
					break;
				default:
					break;
				}
			}
		}
	}

	private TopicHandler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_target_topic);
		// The static list may still hold topics from an earlier instance.
		clearTopicList();
		initWidgets();
		initListeners();
		initData();
	}

	private void clearTopicList() {
		if (topicList != null && topicList.size() > 0) {
			topicList.clear();
		}
	}

	private void initWidgets() {
		ivPublishTopic = (ImageView) findViewById(R.id.iv_target_topic_publish);
		ivAddTarget = (ImageView) findViewById(R.id.iv_target_add);
		ptrvTopic = (PullToRefreshView) findViewById(R.id.ptrv_topic);
		lvTopic = (ListView) findViewById(R.id.lv_topic);
	}

	private void initListeners() {
		ivPublishTopic.setOnClickListener(this);
		ivAddTarget.setOnClickListener(this);
		ptrvTopic.setOnHeaderRefreshListener(this);
		ptrvTopic.setOnFooterRefreshListener(this);
		ptrvTopic.setLastUpdated(new Date().toLocaleString());
		// Pauses image loading while the list scrolls or flings.
		lvTopic.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
	}

	private void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			groupId = intent.getStringExtra(GROUP_ID);
			topicTitle = intent.getStringExtra(Target_TOPIC_TITLE);
			// May stay null, in which case the add-target button does nothing.
			targetGroup = (TargetGroup) getIntent().getSerializableExtra(TARGET_LIST);
		}
		// The adapter gets the same list instance, so later changes to topicList show after
		// notifyDataSetChanged.
		mAdapter = new TargetTopicAdapter(this, topicList, imageLoader);
		lvTopic.setAdapter(mAdapter);
		setTitle(topicTitle);
		// Must exist before startActionTopic, because the action posts its reply to this handler.
		mHandler = new TopicHandler(this);
		startActionTopic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		if (flagDelete) {
			flagDelete = false;
			ptrvTopic.setTag(TAG_HEADER);
			topicCount = 0;
			startActionTopic();
		}
	}

	private void startActionTopic() {
		// Without a network nothing is sent and no reply arrives, so the list stays as it is.
		if (NetConnect.isOpenNetwork(TargetTopicActivity.this)) {
			ActionTargetTopic action;
			if (topicCount == 0) {
				action = new ActionTargetTopic(ACTIONID_TARGET_TOPIC, mHandler, new ModelOutTargetTopic(
						groupId, TOPIC_LIST_COUNT));
			} else {
				// Example: after 20 topics are loaded, this asks for 20 more starting at offset
				// 20.
				action = new ActionTargetTopic(ACTIONID_TARGET_TOPIC, mHandler, new ModelOutTargetTopic(
						groupId, TOPIC_LIST_COUNT, topicCount));
			}
			action.startAction();
		}
	}

	private void doActionTopicListRet(Bundle data) {
		try {
			PostParam msg_data = (PostParam) data.getSerializable("msg_data");
			if (!ErrorRet.isError(TargetTopicActivity.this, msg_data.getErrTypeHead(), msg_data.getErrFromHead())) {
				ArrayList<Topic> list = ActionTargetTopic.getRetTopicFromParam(msg_data);
				// A null page leaves both the list and topicCount untouched.
				if (list != null) {
					// Example: 20 loaded plus a page of 15 gives 35. A header refresh has already
					// set the count to zero before the request went out.
					topicCount += list.size();
					// A footer pull sets the tag to "", so that reply is appended.
					String head = String.valueOf(ptrvTopic.getTag());
					if (head != null && head.equals(TAG_HEADER)) {
						topicList.clear();
					}
					topicList.addAll(list);
					mAdapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			// A missing or mistyped "msg_data" entry ends up here and leaves the list unchanged.
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_target_topic_publish:
			Intent intentAddTopic = new Intent(this, AddTopicActivity.class);
			intentAddTopic.putExtra(GROUP_ID, groupId);
			startActivityForResult(intentAddTopic, REQUEST_CODE_ADD_TOPIC);
			break;

		case R.id.iv_target_add:
			if (targetGroup != null) {
				Intent intent = new Intent(this, TargetAddTargetActivity.class);
				intent.putExtra(TARGET_LIST, targetGroup);
				startActivityForResult(intent, REQUEST_CODE_ADD_TARGET);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Removes the topic by equality from the shared list and flags a full reload for the next
	 * onResume.
	 */
	public static void deleteTopic(Topic topic) {
		flagDelete = true;
		topicList.remove(topic);
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled results are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_ADD_TOPIC:
				// 刷新topic列表
				ptrvTopic.setTag(TAG_HEADER);
				topicCount = 0;
				startActionTopic();
				break;
			case REQUEST_CODE_ADD_TARGET:
				if (data != null) {
					// Keeps the updated group for the next add-target tap.
					targetGroup = (TargetGroup) data.getSerializableExtra(TARGET_LIST);
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// After a one-second delay this clears the header tag and keeps topicCount, so the next
		// page continues from the current offset. Completion is signalled as soon as the request
		// is sent, before its reply arrives.
		ptrvTopic.postDelayed(new Runnable() {
			@Override
			public void run() {
				ptrvTopic.setTag("");
				startActionTopic();
				ptrvTopic.onFooterRefreshComplete();
			}
		}, 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Resets both the tag and the offset so that the reply replaces the whole list.
		ptrvTopic.postDelayed(new Runnable() {
			@Override
			public void run() {
				ptrvTopic.setTag(TAG_HEADER);
				topicCount = 0;
				startActionTopic();
				ptrvTopic.onHeaderRefreshComplete("更新于:" + new Date().toLocaleString());
			}
		}, 1000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static adapter only if it still belongs to this instance's list, so a newer
		// instance keeps its own adapter.
		if (mAdapter != null && mAdapter == lvTopic.getAdapter()) {
			mAdapter = null;
		}
	}
}
