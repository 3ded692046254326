/*
 * Binds the friend list, where each row shows an avatar, a nickname in brackets and a relationship
 * label colored by the friend's color id. A tap opens FeedFriendActivity for that friend, and a
 * long press opens a popup with a single delete entry. Choosing it queues the friend in
 * deleteFriends and starts a delete action with the handler and action id that the caller
 * supplied. Each later notifyFriendList call removes the oldest queued friend from the list and
 * redraws it.
 */
package com.briverix.xiaozui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.feed.FeedFriendActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.friend.ActionFriendDelete;
import com.briverix.xiaozui.service.friend.Friend;
import com.briverix.xiaozui.service.friend.ModelOutFriendDelete;
import com.briverix.xiaozui.ui.CircleImageView;
import com.briverix.xiaozui.ui.BriverixPopList;

import java.util.ArrayList;

/**
 * 好友列表的适配器
 * 
 */
public class FriendsAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<Friend> mFriends;
    private Handler mHandler;
    /**
     * -1 means no delete is queued; otherwise it holds the position of the last queued delete and
     * is only tested for >= 0.
     */
    private int deletePositionId = -1;
    /**
     * Friends whose delete requests were started, oldest first; notifyFriendList removes one per
     * call.
     */
    private ArrayList<Friend> deleteFriends = new ArrayList<Friend>();
    /**
     * Action id chosen by the caller and handed to each delete action along with the caller's
     * handler.
     */
    private int ACTIONID_FRIEND_DELETE;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;

    /**
     * colorId
     */
    private static final String RELATIONSHIP_COLOR_RED = "1";
    private static final String RELATIONSHIP_COLOR_BLUE = "2";
    private static final String RELATIONSHIP_COLOR_ORANGE = "3";
    private static final String RELATIONSHIP_COLOR_GREEN = "0";

    /**
     * FriendsAdapter构造方法
     * 
     * @param context
     * @param friends
     * @param handler
     * @param ACTIONID_FRIEND_DELETE
     * @param imageLoader
     */
    public FriendsAdapter(Context context, ArrayList<Friend> friends, Handler handler, int ACTIONID_FRIEND_DELETE, ImageLoader imageLoader) {

        mContext = context;
        mFriends = friends;
        mHandler = handler;
        this.ACTIONID_FRIEND_DELETE = ACTIONID_FRIEND_DELETE;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = imageLoader;
        // Avatars are cached in memory and on disk, and view_avatar is shown when the URL is empty
        // or loading fails.
        imageOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .showImageForEmptyUri(R.drawable.view_avatar)
        .showImageOnFail(R.drawable.view_avatar)
        .build();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 rows.
        return mFriends != null && mFriends.size() > 0 ? mFriends.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mFriends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final FriendsHolder holder;
        
        // Looks up the four views once per inflated row and keeps them in the holder stored as the
        // row's tag.
        if (convertView == null) {
            holder = new FriendsHolder();
            convertView = inflater.inflate(R.layout.lv_friend_list, null);

            // friendLayout
            holder.friendLayout = (RelativeLayout) convertView.findViewById(R.id.layout_lv_friend_list);
            // friendAvatar
            holder.friendAvatar = (CircleImageView) convertView.findViewById(R.id.civ_friends_avatar);
            // friendRelationship
            holder.friendRelationship = (TextView) convertView.findViewById(R.id.tv_friends_relationship);
            // friendNickname
            holder.friendNickname = (TextView) convertView.findViewById(R.id.tv_friends_nickname);

            convertView.setTag(holder);
        } else {
            holder = (FriendsHolder) convertView.getTag();
        }

        // ===填充friendRelationship===
        holder.friendRelationship.setText(mFriends.get(position).getRelationship());
        // ===填充背景===
        if (mFriends.get(position).getColor_id().equals(RELATIONSHIP_COLOR_RED)) {
            // The color id must be non-null; an id other than the four constants keeps whatever
            // background the recycled row had.
            holder.friendRelationship.setBackgroundResource(R.drawable.shape_button_red);
        } else if (mFriends.get(position).getColor_id().equals(RELATIONSHIP_COLOR_BLUE)) {
            holder.friendRelationship.setBackgroundResource(R.drawable.shape_button_blue);
        } else if (mFriends.get(position).getColor_id().equals(RELATIONSHIP_COLOR_ORANGE)) {
            holder.friendRelationship.setBackgroundResource(R.drawable.shape_button_orange);
        } else if (mFriends.get(position).getColor_id().equals(RELATIONSHIP_COLOR_GREEN)) {
            holder.friendRelationship.setBackgroundResource(R.drawable.shape_button_six);
        }

        // ===昵称填充===
        if (!TextUtils.isEmpty(mFriends.get(position).getNickname())) {
            // The nickname is shown in brackets, so Tom becomes (Tom); an empty one clears the
            // recycled row's text.
            String friendNickname = "(" + mFriends.get(position).getNickname() + ")";
            holder.friendNickname.setText(friendNickname);
        } else {
            holder.friendNickname.setText("");
        }

        // ===点击传递数据===
        holder.friendLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens the friend's feed with userId and a relationship title that falls back to
                // the nickname only when relationship is null, not when it is empty.
                Intent intent = new Intent(mContext, FeedFriendActivity.class);
                intent.putExtra("userId", mFriends.get(position).getFriend_id());
                String relationship = mFriends.get(position).getRelationship();
                if(relationship == null) {
                    relationship = mFriends.get(position).getNickname();
                }
                intent.putExtra("relationship", relationship);

                mContext.startActivity(intent);

            }
        });

        // ===长按对好友进行操作===
        holder.friendLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                // Returning true consumes the long press, so the click listener does not also open
                // the feed.
                showDeleteDialog(mFriends.get(position).getFriend_id(), mFriends.get(position).getRelationship(), position);
                return true;
            }
        });
        //加载头像
        holder.friendAvatar.setTag(false);
        // Called on every bind, so a null or empty avatar shows the placeholder instead of the
        // recycled row's picture.
        imageLoader.displayImage(mFriends.get(position).getAvatar(), holder.friendAvatar, imageOptions);

        return convertView;
    }

    /**
     * 好友操作对话框
     * 
     * @param friendId
     * @param friendRel
     */
    private void showDeleteDialog(final String friendId, final String friendRel, final int positionId) {

        // The popup width is 70% of AppInfo.widthPixels truncated to int, so 1080 gives 756; the
        // title is the relationship text.
        final BriverixPopList popDelete = new BriverixPopList(mContext, (int) (AppInfo.widthPixels * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        popDelete.setTitle(friendRel);

        // The list has a single entry, so any item click means delete.
        String[] datas = { mContext.getResources().getString(R.string.string_friend_delete) };

        popDelete.setData(datas, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ModelOutFriendDelete delete = new ModelOutFriendDelete(friendId);
                // Offline, nothing is queued or sent; the popup closes either way.
                if (NetConnect.isOpenNetwork(mContext)) {
                    deletePositionId = positionId;
                    // Queues the Friend object rather than its index, so a later removal hits the
                    // right friend even if positions have shifted.
                    deleteFriends.add(mFriends.get(positionId));
                    ActionFriendDelete action = new ActionFriendDelete(ACTIONID_FRIEND_DELETE, mHandler, delete);
                    action.startAction();
                }

                popDelete.dismiss();
            }
        });

        popDelete.show();
    }

    /**
     * 删除好友后刷新好友列表
     */
    public void notifyFriendList() {

        // Does nothing unless a delete was queued. With A and B queued, the first call removes A
        // and keeps the flag, and the second removes B and resets deletePositionId to -1.
        if (deletePositionId >= 0 && !deleteFriends.isEmpty()) {
            mFriends.remove(deleteFriends.remove(0));
            if (deleteFriends.isEmpty()) {
                deletePositionId = -1;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the four views of one row.
     */
    static class FriendsHolder {
        RelativeLayout friendLayout;
        CircleImageView friendAvatar;
        TextView friendRelationship;
        TextView friendNickname;
    }
}
