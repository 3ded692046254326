/*
 * Binds a flat list of comments to rows of the lv_topic_comment_reply layout, showing each
 * comment's avatar, author name and content. Rows are recycled through a view holder kept in the
 * tag, and avatars load through the shared ImageLoader with the default avatar as placeholder. A
 * null list yields an empty adapter.
 */
package com.briverix.xiaozui.target;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.service.target.TargetComment;
import com.briverix.xiaozui.ui.CircleImageView;

import java.util.ArrayList;

public class TopicReplyCommentAdapter extends BaseAdapter {

    /**
     * Caches the three views of one row so a recycled row needs no further lookups.
     */
    static class ReplyCommentHolder {
        CircleImageView replyAvatar;
        TextView replyName;
        TextView replyContent;
    }

    private LayoutInflater inflater;
    private ArrayList<TargetComment> targetCommentList;
    private DisplayImageOptions imageOptions;
    private ImageLoader imageLoader;

    public TopicReplyCommentAdapter(Context context,
            ArrayList<TargetComment> targetCommentList,
            ImageLoader imageLoader) {
        super();
        this.targetCommentList = targetCommentList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = imageLoader;
        // Same avatar options as TopicReplyAdapter: memory and disk caching, with view_avatar
        // shown on failure or an empty URI.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.view_avatar)
                .showImageForEmptyUri(R.drawable.view_avatar)
                .build();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView and getItem are never asked for a position.
        return targetCommentList != null ? targetCommentList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions map directly to list indexes, with no header offset.
        return targetCommentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ReplyCommentHolder holder;

        // The holder is created only when the row is first inflated. Afterwards it is read back
        // from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lv_topic_comment_reply, null);
            holder = new ReplyCommentHolder();
            holder.replyAvatar = (CircleImageView) convertView
                    .findViewById(R.id.civ_topic_comment_reply_avatar);
            holder.replyName = (TextView) convertView.findViewById(R.id.tv_topic_comment_reply_name);
            holder.replyContent = (TextView) convertView
                    .findViewById(R.id.tv_topic_comment_reply_content);
            convertView.setTag(holder);
        } else {
            holder = (ReplyCommentHolder) convertView.getTag();
        }

        // The name ends with a full-width colon, while TopicReplyAdapter appends ": " to names in
        // its nested replies.
        holder.replyName.setText(targetCommentList.get(position).getAuthor_name() + "：");
        holder.replyContent.setText(targetCommentList.get(position).getContent());
        imageLoader.displayImage(targetCommentList.get(position).getAuthor_avatar(),
                holder.replyAvatar, imageOptions);
        return convertView;
    }

}
