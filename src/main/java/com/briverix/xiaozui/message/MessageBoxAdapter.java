/*
 * Binds each message in a shared list to a row that shows its text, type icon, unread dot, sender
 * avatar and name, date and an accept button. A row click clears the unread dot, sends a read
 * request for unread messages and opens either the topic reply screen or the detail screen through
 * MessageBoxActivity. The accept button sends a reply request. Both requests answer through small
 * per-request handlers that restore the click-time state into shared fields and then pass the
 * message on to the shared handler, which updates the status in memory and in the database and
 * redraws.
 */
package com.briverix.xiaozui.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.database.DataUtil;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.message.ActionMessageRead;
import com.briverix.xiaozui.service.message.ActionMessageReply;
import com.briverix.xiaozui.service.message.MessageModel;
import com.briverix.xiaozui.service.message.ModelOutMessageRead;
import com.briverix.xiaozui.service.message.ModelOutMessageReply;
import com.briverix.xiaozui.target.TopicReplyActivity;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.ui.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

public class MessageBoxAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The same list object the activity owns, so status changes made here are seen by the activity
	 * and the other way round.
	 */
	private List<MessageModel> msgList;
	private LayoutInflater inflater;
	private DisplayImageOptions imageOptions;
	private ImageLoader imageLoader;
	public static final String MSG_MODEL = "MSG_MODEL";
	public static final String MSG_ID = "MSG_ID";
	public static final int REQUEST_CODE = 4;
	// 是否为话题评论消息
	private boolean isTopic = false;
	/**
	 * Extra keys under which the topic and author ids are put into the TopicReplyActivity intent.
	 */
	public static final String intentTopicID = "intentTopicID";
	public static final String intentAuthorID = "intentAuthorID";
	private String authorId;
	private String topicId;

	private final int ACTIONID_MESSAGE_READ = 2; // 已读消息
	public final int ACTIONID_MESSAGE_ACCEPT = 3; // 同意邀请

	/**
	 * Row index whose accept reply is pending; -1 until a row is clicked or accepted.
	 */
	private int acceptPosition = -1;
	/**
	 * Row index whose read reply is pending; the handler skips the status update while it is -1.
	 */
	private int readPosition = -1;

	public MessageBoxAdapter(Context context, List<MessageModel> msgList,
			ImageLoader imageLoader) {
		super();
		this.context = context;
		this.msgList = msgList;
		this.imageLoader = imageLoader;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 获取头像的设置
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.view_avatar)// 空时默认
				.showImageOnFail(R.drawable.view_avatar)// 错误时默认
				.cacheInMemory(true)// 内存缓存
				.build();
	}

	@Override
	public int getCount() {
		return msgList.size();
	}

	@Override
	public Object getItem(int position) {
		return msgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MessageHolder holder;
		// Recycled rows reuse the holder stored as the view tag, so every widget must be set again
		// below for each position.
		if (convertView == null) {
			holder = new MessageHolder();
			convertView = inflater.inflate(R.layout.lv_message_list, null);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.layout_message_list);
			holder.msgContent = (TextView) convertView
					.findViewById(R.id.tv_message_content);
			holder.unRead = (ImageView) convertView
					.findViewById(R.id.iv_message_unread);
			holder.msgType = (ImageView) convertView
					.findViewById(R.id.iv_message_type);
			holder.authorAvatar = (CircleImageView) convertView
					.findViewById(R.id.ci_message_friend_avatar);
			holder.authorRelationship = (TextView) convertView
					.findViewById(R.id.tv_message_author_relationship);
			holder.msgTime = (TextView) convertView
					.findViewById(R.id.tv_message_time);
			holder.isAccept = (Button) convertView
					.findViewById(R.id.btn_message_is_accept);
			convertView.setTag(holder);
		} else {
			holder = (MessageHolder) convertView.getTag();
		}

		// 给Item组件赋值，从msgList中取出该位置相应值
		holder.msgContent.setText((msgList.get(position)).getContent());
		// 如果未读显示未读标志
		if ((msgList.get(position)).getStatus().equals("1")) {
			holder.unRead.setVisibility(View.VISIBLE);
		} else {
			holder.unRead.setVisibility(View.GONE);
		}
		// 根据消息类型设置图标
		if ((msgList.get(position)).getType().equals("4")) {
			holder.msgType.setImageResource(R.drawable.view_message_plan);
		} else if ((msgList.get(position)).getType().equals("9")) {
			// Type 9 rows show the comment text from the message detail, replacing the content set
			// above.
			holder.msgType.setImageResource(R.drawable.view_topic_comment);
			holder.msgContent.setText(msgList.get(position)
					.getMessage_detail().getComment_content());
		} else {
			holder.msgType.setImageResource(R.drawable.button_friend_press);
		}

		imageLoader.displayImage(msgList.get(position).getAuthor_avatar(),
				holder.authorAvatar, imageOptions);
		holder.authorRelationship.setText(msgList.get(position)
				.getAuthor_name());
		holder.msgTime
				.setText(getDate(msgList.get((position)).getMessage_time()));
		// Final copy so the click listener can hide this row's unread dot.
		final MessageHolder clickHolder = holder;
		// 设置点击事件
		holder.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 如果有点击统一去掉未读小圈
				clickHolder.unRead.setVisibility(View.GONE);
				// 如果是话题评论消息，修改状态，给定数据
				if ((msgList.get(position)).getType().equals("9")) {
					// isTopic, authorId and topicId are shared by all rows and record the last
					// click, which the reply handler later reads.
					isTopic = true;
					authorId = (msgList.get(position)).getMessage_detail()
							.getTopic_author_id();
					topicId = (msgList.get(position)).getMessage_detail()
							.getTopic_id();
				} else {
					isTopic = false;
				}
				// 如果未读，网络发送已读消息
				if ((msgList.get(position)).getStatus().equals("1")) {
					readPosition = position;
					ModelOutMessageRead modelOut = new ModelOutMessageRead(
							(msgList.get(position)).getMessage_id());
					// Capture the click-time values; another click before the reply arrives would
					// otherwise overwrite the shared fields the handler reads.
					final boolean requestIsTopic = isTopic;
					final String requestTopicId = topicId;
					final String requestAuthorId = authorId;
					ActionMessageRead action = new ActionMessageRead(
							ACTIONID_MESSAGE_READ, new Handler() {
								public void handleMessage(Message msg) {
									// Restore this click's state, then let the shared handler do
									// the work.
									isTopic = requestIsTopic;
									topicId = requestTopicId;
									authorId = requestAuthorId;
									readPosition = position;
									handler.handleMessage(msg);
								}
							}, modelOut);
					action.startAction();
				} else if ((msgList.get(position)).getType().equals("9")) {
					// Topic messages that are already read open the reply screen at once, with no
					// request.
					Intent intent = new Intent(context,
							TopicReplyActivity.class);
					intent.putExtra(intentTopicID, topicId);
					intent.putExtra(intentAuthorID, authorId);
					context.startActivity(intent);
				}
				acceptPosition = position;
				// For non-topic rows the detail screen opens straight away, even while the read
				// request is still pending; context must be a MessageBoxActivity for this cast.
				if (!isTopic) {
					((MessageBoxActivity) context).startData(position);
				}
			}
		});

		holder.isAccept.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (NetConnect.isOpenNetwork(context)) {
					acceptPosition = position;
					ModelOutMessageReply modelOut = new ModelOutMessageReply(
							msgList.get(position).getMessage_id());
					ActionMessageReply action = new ActionMessageReply(
							ACTIONID_MESSAGE_ACCEPT, new Handler() {
								public void handleMessage(Message msg) {
									// Restore this row as the accept target before the shared
									// handler reads acceptPosition.
									acceptPosition = position;
									handler.handleMessage(msg);
								}
							}, modelOut);
					action.startAction();
				}
			}
		});

		// 只有类型为1或4的消息显示接受按钮
		holder.isAccept.setVisibility(View.VISIBLE);
		// The button was made visible first because a recycled row may have hidden it. Types other
		// than 1 and 4 hide it; statuses other than 1 and 2 show the accepted background and stop
		// clicks, since setting the listener above made the button clickable again.
		if (!(msgList.get(position)).getType().equals("4")
				&& !(msgList.get(position)).getType().equals("1")) {
			holder.isAccept.setVisibility(View.GONE);
		} else if (!(msgList.get(position)).getStatus().equals("1")
				&& !(msgList.get(position)).getStatus().equals("2")) {
			holder.isAccept.setClickable(false);
			holder.isAccept.setBackgroundResource(R.drawable.view_accept_already);
		} else {
			holder.isAccept
					.setBackgroundResource(R.drawable.selector_button_accept);
		}
		return convertView;
	}

	/**
	 * 将时间戳类型转化成字符串
	 * 
	 * @param seconds
	 * @return
	 */
	private String getDate(String seconds) {
		// Appending "000" turns the seconds string into milliseconds, e.g. "1400000000" becomes
		// 1400000000000, which Date then formats as year/month/day; a non-numeric value makes
		// parseLong throw.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
		String result = sdf.format(new Date(Long.parseLong(seconds + "000")));
		return result;
	}

	static class MessageHolder {
		LinearLayout layout;
		TextView msgContent;
		ImageView unRead;
		ImageView msgType;
		CircleImageView authorAvatar;
		TextView authorRelationship;
		TextView msgTime;
		Button isAccept;
	}

	/**
	 * Handler 处理消息
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			// arg1 of 0 means the network call succeeded; ErrorRet then checks the server's error
			// headers.
			if (msg.arg1 == 0) {
				PostParam param = (PostParam) msg.getData().getSerializable(
						"msg_data");

				try {
					if (!ErrorRet.isError(context, param.getErrTypeHead(),
							param.getErrFromHead())) { // 未出错
						switch (msg.what) {
						case ACTIONID_MESSAGE_READ:
							// Topic messages open the reply screen only after the read request
							// succeeds.
							if (isTopic) {
								Intent intent = new Intent(context,
										TopicReplyActivity.class);
								intent.putExtra(intentTopicID, topicId);
								intent.putExtra(intentAuthorID, authorId);
								context.startActivity(intent);
							}
							// Status 2 is written both to the list item and to the database once
							// the read request succeeds.
							if (readPosition != -1) {
								(msgList.get(readPosition)).setStatus("2");
								notifyDataSetChanged();
								DataUtil.updateMessage(context,
										(msgList.get(readPosition))
												.getMessage_id(), "2");
							}
							break;
						// Accepted messages get status 3, which the getView check renders as
						// already accepted with clicks disabled.
						case ACTIONID_MESSAGE_ACCEPT:
							(msgList.get(acceptPosition)).setStatus("3");
							notifyDataSetChanged();
							DataUtil.updateMessage(context,
									(msgList.get(acceptPosition)).getMessage_id(),
									"3");
							break;
						default:
							break;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// 关闭进度条
				NetConnect.dismissDialog(context);
			} else {
				// 错误
				NetConnect.showError(context, msg.arg1);
			}
		}
	};
}
