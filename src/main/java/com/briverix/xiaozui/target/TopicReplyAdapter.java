/*
 * Feeds a list with one topic header row followed by one row per top-level comment. Both kinds of
 * row come from the single lv_topic_reply layout, which has a header section and a comment section
 * that are shown or hidden per row. Position 0 maps to the topic and position n maps to comment
 * n-1, and getCount, getItem and getView all rely on that offset. Each comment row also inflates
 * its nested replies and wires its reply button back to the activity. The header's reply count is
 * cached in a field when row 0 is bound, and replyNumberPlus raises it and redraws the list.
 */
package com.briverix.xiaozui.target;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.service.target.TargetComment;
import com.briverix.xiaozui.service.target.Topic;
import com.briverix.xiaozui.tool.TimeConvert;
import com.briverix.xiaozui.ui.CircleImageView;

import java.util.ArrayList;

public class TopicReplyAdapter extends BaseAdapter {

    /**
     * Holds the views of both sections, because every row uses the same layout whatever its kind.
     * It is stored in the row's tag so a recycled row skips the findViewById calls.
     */
    static class TopicReplyHolder {
        RelativeLayout layoutHeader;
        RelativeLayout layoutComment;
        TextView topicTitle;
        CircleImageView topicAuthorAvatar;
        TextView topicAuthorName;
        TextView topicReplyAndTime;

        CircleImageView replyAuthorAvatar;
        TextView replyAuthorName;
        TextView replyFloor;
        TextView replyContent;
        TextView replyTime;
        TextView replyComment;
        LinearLayout replyLlComment;

        /**
         * Separator under the header, made visible only while at least one comment follows the
         * topic.
         */
        LinearLayout layoutLine;
    }

    private TopicReplyActivity activity;
    private LayoutInflater inflater;
    private Topic topic;
    private ArrayList<TargetComment> targetCommentList;
    private DisplayImageOptions imageOptions;
    /**
     * Text copy of the topic's reply count, set whenever row 0 is bound. replyNumberPlus parses
     * it, so row 0 must have been bound first and the value must be a decimal integer string.
     */
    private String replyNumber;
    private ImageLoader imageLoader;

    public TopicReplyAdapter(TopicReplyActivity activity, Topic topic,
            ArrayList<TargetComment> targetCommentList,
            ImageLoader imageLoader) {
        super();
        this.activity = activity;
        this.topic = topic;
        this.targetCommentList = targetCommentList;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = imageLoader;
        // Avatars are cached in memory and on disk, and the default avatar drawable is shown when
        // loading fails or the URI is empty.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.view_avatar)
                .showImageForEmptyUri(R.drawable.view_avatar)
                .build();
    }

    /**
     * The topic adds one row and each comment adds one more. For example, a topic with 3 comments
     * gives 4 rows. A null list gives 1, and a null topic with a null list gives 0.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (topic != null) {
            count = count + 1;
        }
        if (targetCommentList != null) {
            count = count + targetCommentList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the topic and any later position is shifted down by one, so position 3
        // returns comment index 2. This assumes the topic row exists.
        return position == 0 ? topic : targetCommentList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final TopicReplyHolder holder;
        // A fresh row looks up every view once. A recycled row gets the same holder back from its
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lv_topic_reply, null);
            holder = new TopicReplyHolder();
            holder.layoutHeader = (RelativeLayout) convertView.findViewById(R.id.layout_topic_reply_header);
            holder.layoutLine = (LinearLayout) convertView.findViewById(R.id.layout_topic_rely_line);
            holder.layoutComment = (RelativeLayout) convertView.findViewById(R.id.layout_topic_reply_comment);
            holder.topicTitle = (TextView) convertView.findViewById(R.id.tv_topic_title);
            holder.topicAuthorAvatar = (CircleImageView) convertView.findViewById(R.id.civ_topic_avatar);
            holder.topicAuthorName = (TextView) convertView.findViewById(R.id.tv_topic_nickname);
            holder.topicReplyAndTime = (TextView) convertView.findViewById(R.id.tv_topic_reply_and_time);
            holder.replyAuthorAvatar = (CircleImageView) convertView.findViewById(R.id.civ_topic_reply_avatar);
            holder.replyAuthorName = (TextView) convertView.findViewById(R.id.tv_topic_reply_nickname);
            holder.replyFloor = (TextView) convertView.findViewById(R.id.tv_topic_reply_floor);
            holder.replyContent = (TextView) convertView.findViewById(R.id.tv_topic_reply_content);
            holder.replyTime = (TextView) convertView.findViewById(R.id.tv_topic_reply_time);
            holder.replyComment = (TextView) convertView.findViewById(R.id.tv_topic_reply);
            holder.replyLlComment = (LinearLayout) convertView.findViewById(R.id.ll_topic_reply_comment);
            convertView.setTag(holder);
        } else {
            holder = (TopicReplyHolder) convertView.getTag();
        }
        // Both sections' visibility is set on every bind, because a recycled row may last have
        // shown the other kind of row.
        if (position == 0) {
            holder.layoutHeader.setVisibility(View.VISIBLE);
            holder.layoutComment.setVisibility(View.GONE);
            holder.topicTitle.setText(topic.getTitle());
            holder.topicAuthorName.setText(topic.getAuthor_name());
            // The count must be cached before getReplyAndTime runs on the next line, because that
            // method reads the field rather than the topic.
            replyNumber = topic.getReply_number();
            holder.topicReplyAndTime.setText(getReplyAndTime(topic.getTopic_time()));
            holder.topicReplyAndTime.setTextAppearance(activity, R.style.TextStyle);
            imageLoader.displayImage(topic.getAuthor_avatar(), holder.topicAuthorAvatar,
                    imageOptions);
            if (targetCommentList != null && targetCommentList.size() > 0) {
                holder.layoutLine.setVisibility(View.VISIBLE);
            }
        } else {
            holder.layoutComment.setVisibility(View.VISIBLE);
            holder.layoutHeader.setVisibility(View.GONE);
            holder.replyAuthorName.setText(targetCommentList.get(position - 1).getAuthor_name());
            // The floor label equals the list position, so the first comment (position 1) shows
            // "1楼".
            holder.replyFloor.setText(String.valueOf(position) + "楼");
            holder.replyContent.setText(targetCommentList.get(position - 1).getContent());
            holder.replyTime.setText(TimeConvert.getDisplayTime(targetCommentList.get(position - 1)
                    .getComment_time()));
            ArrayList<TargetComment> commentList = targetCommentList.get(position - 1)
                    .getReply_list();
            // The container is cleared first, because a recycled row would otherwise keep the
            // nested replies of the comment it showed before.
            holder.replyLlComment.removeAllViews();
            if (commentList != null) {
                for (TargetComment comment : commentList) {
                    // Each nested reply inflates a new view on every bind; nothing inside the
                    // container is recycled.
                    View view = inflater.inflate(R.layout.lv_topic_comment_reply, null);
                    CircleImageView civCommentAvatar = (CircleImageView) view
                            .findViewById(R.id.civ_topic_comment_reply_avatar);
                    TextView tvCommentName = (TextView) view
                            .findViewById(R.id.tv_topic_comment_reply_name);
                    TextView tvCommentContent = (TextView) view
                            .findViewById(R.id.tv_topic_comment_reply_content);
                    tvCommentName.setText(comment.getAuthor_name() + ": ");
                    tvCommentContent.setText(comment.getContent());
                    imageLoader.displayImage(comment.getAuthor_avatar(), civCommentAvatar,
                            imageOptions);
                    holder.replyLlComment.addView(view);
                }
            }
            // The listener is replaced on each bind and captures this row's final position. A
            // click therefore passes this comment's id, plus the container that holds its replies,
            // to the activity.
            holder.replyComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.replyListener(
                            targetCommentList.get(position - 1).getComment_id(),
                            holder.replyLlComment);
                }
            });
            imageLoader.displayImage(targetCommentList.get(position - 1).getAuthor_avatar(),
                    holder.replyAuthorAvatar, imageOptions);
        }
        return convertView;
    }

    /**
     * Builds the header subtitle as display time, a middle dot, then the cached count, for example
     * "…·5个回复".
     */
    private String getReplyAndTime(String topicTime) {
        return TimeConvert.getDisplayTime(topicTime) + "·" + replyNumber + "个回复";
    }

    /**
     * Raises the cached count by one, for example "5" becomes "6", and writes it back to the
     * topic. It then redraws the list, and rebinding row 0 reads the new value from the topic.
     */
    public void replyNumberPlus() {
        replyNumber = String.valueOf(Integer.parseInt(replyNumber) + 1);
        topic.setReply_number(replyNumber);
        notifyDataSetChanged();
    }

}
