/*
 * Binds Topic entries from a list it shares with its caller into rows built from lv_target_topic,
 * and reuses row views through a TopicHolder kept as the view's tag. Each row shows the title cut
 * to two lines, the author name, an avatar loaded by ImageLoader that falls back to view_avatar,
 * and a line with the time and reply count. Tapping a row opens TopicReplyActivity with the topic
 * id and author id.
 */
package com.briverix.xiaozui.target;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.service.target.Topic;
import com.briverix.xiaozui.tool.TimeConvert;
import com.briverix.xiaozui.ui.CircleImageView;

import java.util.ArrayList;

public class TargetTopicAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * The caller's own list instance, not a copy, so the caller's additions and removals show
	 * after notifyDataSetChanged.
	 */
	private ArrayList<Topic> topicList;

	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;

	static class TopicHolder {
		RelativeLayout topicLayout;
		TextView topicTitle;
		CircleImageView authorAvatar;
		TextView authorName;
		TextView replyAndTime;
	}

	public TargetTopicAdapter(Context context, ArrayList<Topic> topicList, ImageLoader imageLoader) {
		this.context = context;
		this.topicList = topicList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = imageLoader;
		// Caches avatars in memory and on disk, and shows the default avatar when the URI is empty
		// or loading fails.
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.showImageOnFail(R.drawable.view_avatar).showImageForEmptyUri(R.drawable.view_avatar).build();
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return topicList != null ? topicList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return topicList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TopicHolder holder;
		// Inflates and caches child views only for new rows; recycled rows reuse their holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lv_target_topic, null);
			holder = new TopicHolder();
			holder.topicLayout = (RelativeLayout) convertView.findViewById(R.id.layout_lv_topic_list);
			holder.topicTitle = (TextView) convertView.findViewById(R.id.tv_topic_title);
			holder.authorAvatar = (CircleImageView) convertView.findViewById(R.id.civ_topic_avatar);
			holder.authorName = (TextView) convertView.findViewById(R.id.tv_topic_nickname);
			holder.replyAndTime = (TextView) convertView.findViewById(R.id.tv_topic_reply_and_time);
			convertView.setTag(holder);
		} else {
			holder = (TopicHolder) convertView.getTag();
		}

		// Set again on every bind, so a recycled row opens the topic at its current position.
		holder.topicLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TopicReplyActivity.class);
				intent.putExtra(TargetTopicActivity.intentTopicID, topicList.get(position).getTopic_id());
				intent.putExtra(TargetTopicActivity.intentAuthorID, topicList.get(position).getAuthor_id());
				context.startActivity(intent);
			}
		});
		holder.topicTitle.setText(topicList.get(position).getTitle());
		// Set on every bind so that recycled rows keep the two-line ellipsized form.
		holder.topicTitle.setMaxLines(2);
		holder.topicTitle.setEllipsize(TextUtils.TruncateAt.END);

		holder.authorName.setText(topicList.get(position).getAuthor_name());
		holder.replyAndTime.setText(getReplyAndTime(position));
		imageLoader.displayImage(topicList.get(position).getAuthor_avatar(), holder.authorAvatar, imageOptions);
		return convertView;
	}

	/**
	 * Builds the TimeConvert display time, then "·", then the reply count and "个回复". For example,
	 * 3 replies end in "·3个回复".
	 */
	private String getReplyAndTime(int position) {
		StringBuilder builder = new StringBuilder();
		builder.append(TimeConvert.getDisplayTime(topicList.get(position).getTopic_time()));
		builder.append("·");
		builder.append(topicList.get(position).getReply_number());
		builder.append("个回复");
		return builder.toString();
	}
}
