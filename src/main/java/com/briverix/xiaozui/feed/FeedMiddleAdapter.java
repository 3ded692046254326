/*
 * Binds a list of FeedHistory records to two kinds of rows: schedule entries (type "1") and meal
 * entries (any other type), each with its own layout and holder so that recycled views keep their
 * type. Each bind fills the text from the record, loads avatars, icons and photos through the
 * ImageLoader, and wires clicks that open a friend page, show the full picture in a popup, or ask
 * to delete one's own feed. A delete runs from the dialog to selectedFeed, then ActionFeedDelete,
 * then FeedHandler, then doActionDeleteFeedRet, which removes the remembered record on success.
 * Callers grow the list with additems, empty it with clearAllitem, and pause image loading during
 * flings.
 */
package com.briverix.xiaozui.feed;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.briverix.util.log.LogUtil;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppAnalysis;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.app.ProductPath;
import com.briverix.xiaozui.common.BmpRecycle;
import com.briverix.xiaozui.database.SQLSelect;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.feed.ActionFeedDelete;
import com.briverix.xiaozui.service.feed.FeedHistory;
import com.briverix.xiaozui.service.feed.IngredientList;
import com.briverix.xiaozui.service.feed.IngredientUser;
import com.briverix.xiaozui.service.feed.ModelOutFeedDelete;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.tool.ImageOptionsType;
import com.briverix.xiaozui.tool.TimeConvert;
import com.briverix.xiaozui.ui.CircleImageView;
import com.briverix.xiaozui.ui.ZuiGridView;
import com.briverix.xiaozui.ui.BriverixDailog;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class FeedMiddleAdapter extends BaseAdapter {

    /**
     * Request id passed to ActionFeedDelete; FeedHandler matches it against msg.what to route the
     * reply to doActionDeleteFeedRet.
     */
    private static final int ACTIONID_DELETE_MEAL = 0;
    /**
     * Backing list, held by reference and changed in place by additems, clearAllitem and a
     * successful delete.
     */
    private ArrayList<FeedHistory> mFeedList;

    private LayoutInflater mInflater;

    /**
     * Receives the network replies for delete requests; created once in the constructor and shared
     * by every request.
     */
    private FeedHandler mHandler;
    private Context context;
    private PopupWindow popupWindow;
    /**
     * Created on first use and reused; only its confirm listener is replaced on each show.
     */
    private BriverixDailog mDeleteDailog;

    /**
     * Values of a record's author_color_id that setMeal maps to a colour; any other value falls
     * back to green.
     */
    private final String RELATIONSHIP_COLOR_GREEN = "0";
    private final String RELATIONSHIP_COLOR_RED = "1";
    private final String RELATIONSHIP_COLOR_BLUE = "2";
    private final String RELATIONSHIP_COLOR_ORANGE = "3";

    private ImageLoader imageLoader;// 图片
    private DisplayImageOptions imageOptionsAvatar;
    private DisplayImageOptions imageOptionsPhoto;
    private DisplayImageOptions imageOptionsTarget;

    /**
     * Values of a record's type string: "1" marks a schedule row, and every other value is drawn
     * as a meal row.
     */
    private final int FEED_SCHEDULE = 1;
    private final int FEED_MEAL = 2;
    /**
     * View types must run from 0 to getViewTypeCount() - 1, so these two values fit the count of
     * 2.
     */
    private final int VIEW_TYPE_SCHEDULE = 0;
    public final int VIEW_TYPE_MEAL = 1;

    /**
     * Reference time that TimeConvert.getDisplayTime compares each feed time against; fixed when
     * the adapter is built.
     */
    private String mCurrentTime;

    public FeedMiddleAdapter(Context context, ArrayList<FeedHistory> feed_list, String currentTime,
            ImageLoader imageLoader) {
        this.context = context;
        this.mFeedList = feed_list;

        // An empty or null time falls back to the device clock in milliseconds.
        if (TextUtils.isEmpty(currentTime)) {
            currentTime = String.valueOf(System.currentTimeMillis());
        }
        // Drops the last three digits, which turns milliseconds into seconds: "1234567" becomes
        // "1234". A value shorter than three characters would make substring throw.
        mCurrentTime = currentTime.substring(0, currentTime.length() - 3);

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.imageLoader = imageLoader;
        imageOptionsAvatar = ImageOptionsType.imageOptionAvatar();
        imageOptionsPhoto = ImageOptionsType.imageOptionPhoto();
        imageOptionsTarget = ImageOptionsType.imageOptionTarget();
        mHandler = new FeedHandler(this);
        // The full-picture popup is built once here and reused by every photo click.
        initPopWindow();
    }

    /**
     * Older call form without a loader: uses the shared ImageLoader singleton.
     */
    public FeedMiddleAdapter(Context context, ArrayList<FeedHistory> feed_list, String currentTime) {
        this(context, feed_list, currentTime, ImageLoader.getInstance());
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return mFeedList != null ? mFeedList.size() : 0;
    }

    @Override
    public FeedHistory getItem(int position) {
        return mFeedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LogUtil.out("position:" + position);

        ScheduleHolder scheduleHolder = null;
        MealHolder mealHolder = null;
        // The type decides both which layout to inflate and which holder class the tag holds.
        int type = getItemViewType(position);
        // A recycled convertView always has the same type as this position, since the list view
        // recycles per view type, so the cast of its tag below matches.
        if (convertView == null) {
            switch (type) {
                case VIEW_TYPE_SCHEDULE:
                    scheduleHolder = new ScheduleHolder();
                    convertView = mInflater.inflate(R.layout.lv_feed_schedule, null);

                    scheduleHolder.mIvScheduleType = (ImageView) convertView
                            .findViewById(R.id.iv_feed_schedule_type);
                    scheduleHolder.mTvScheduleTime = (TextView) convertView
                            .findViewById(R.id.tv_feed_schedule_time);
                    scheduleHolder.mTvScheduleContact = (TextView) convertView
                            .findViewById(R.id.tv_feed_schedule_contact);
                    scheduleHolder.mIvScheduleAvatar = (CircleImageView) convertView
                            .findViewById(R.id.iv_feed_schedule_avatar);
                    scheduleHolder.mTvDelete = (TextView) convertView
                            .findViewById(R.id.tv_feed_schedule_delete);
                    convertView.setTag(scheduleHolder);
                    break;
                case VIEW_TYPE_MEAL:
                    mealHolder = new MealHolder();
                    convertView = mInflater.inflate(R.layout.lv_feed_meal, null);

                    mealHolder.mIvMealDate = (ImageView) convertView
                            .findViewById(R.id.iv_feed_meal_date);
                    mealHolder.mTvMealTime = (TextView) convertView
                            .findViewById(R.id.tv_feed_meal_time);
                    mealHolder.mIvMealAvatar = (CircleImageView) convertView
                            .findViewById(R.id.iv_feed_meal_avatar);
                    mealHolder.mTvMealTitle = (TextView) convertView
                            .findViewById(R.id.tv_feed_meal_title);
                    mealHolder.mTvDescription = (TextView) convertView
                            .findViewById(R.id.tv_feed_meal_desciption);
                    mealHolder.mIvMealPhoto = (ImageView) convertView
                            .findViewById(R.id.iv_feed_meal_photo);
                    mealHolder.mTvMealStay = (TextView) convertView
                            .findViewById(R.id.tv_feed_meal_stay);
                    mealHolder.mTvMealdelete = (TextView) convertView
                            .findViewById(R.id.tv_feed_meal_delete);
                    mealHolder.mGvScheduleMeal = (ZuiGridView) convertView
                            .findViewById(R.id.gv_feed_meal);
                    // Min and max height both equal the screen width, so the meal photo is given a
                    // square slot before it loads.
                    mealHolder.mIvMealPhoto.setMinimumHeight(AppInfo.widthPixels);
                    mealHolder.mIvMealPhoto.setMaxHeight(AppInfo.widthPixels);
                    convertView.setTag(mealHolder);
                    break;
            }
        } else {
            switch (type) {
                case VIEW_TYPE_SCHEDULE:
                    scheduleHolder = (ScheduleHolder) convertView.getTag();
                    break;
                case VIEW_TYPE_MEAL:
                    mealHolder = (MealHolder) convertView.getTag();
                    break;
            }
        }
        // Every bind rewrites all text, visibility and listeners, because a recycled row still
        // carries the previous record's state.
        switch (type) {
            case VIEW_TYPE_SCHEDULE:
                setShedule(position, scheduleHolder.mIvScheduleType, scheduleHolder.mTvScheduleTime,
                        scheduleHolder.mTvScheduleContact);
                imageLoader.displayImage(mFeedList.get(position).getAuthor_avatar(),
                        scheduleHolder.mIvScheduleAvatar, imageOptionsAvatar);
                // Only the current user's own feeds show a delete control; others hide it with
                // GONE so it takes no space.
                if (AppInfo.userId.equals(mFeedList.get(position).getAuthor_id())) {
                    scheduleHolder.mTvDelete.setVisibility(View.VISIBLE);
                } else {
                    scheduleHolder.mTvDelete.setVisibility(View.GONE);
                }
                // The listener is replaced on every bind so it captures this row's position rather
                // than the row it was recycled from.
                scheduleHolder.mTvDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDeleteDailog(position);
                    }
                });
                // Tapping an avatar records an analytics event and opens the author's friend page.
                scheduleHolder.mIvScheduleAvatar.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(context, AppAnalysis.FEED_FRIEND_AVATER);
                        // When the list is already shown inside FeedFriendActivity, the tap only
                        // records the event and opens no second copy.
                        if (!context.getClass().getSimpleName()
                                .equals(FeedFriendActivity.class.getSimpleName())) {
                            Intent intent = new Intent(context, FeedFriendActivity.class);
                            intent.putExtra("userId", mFeedList.get(position).getAuthor_id());
                            String relationship = mFeedList.get(position)
                                    .getAuthor_relationship();
                            // With no relationship label, the author's name is sent in the
                            // "relationship" extra instead.
                            if (relationship == null) {
                                relationship = mFeedList.get(position).getAuthor_name();
                            }
                            intent.putExtra("relationship", relationship);
                            context.startActivity(intent);
                        }
                    }
                });
                break;
            case VIEW_TYPE_MEAL:
                setMeal(position, mealHolder.mIvMealDate, mealHolder.mTvMealTime,
                        mealHolder.mTvMealTitle, mealHolder.mIvMealAvatar, mealHolder.mTvDescription,
                        mealHolder.mIvMealPhoto, mealHolder.mTvMealStay);
                // The ingredient grid is rebuilt from both database ingredients and user-entered
                // ones on every bind.
                setIngredients(
                        mealHolder.mGvScheduleMeal,
                        mFeedList.get(position).getFeed_detail().getIngredient_list(),
                        mFeedList.get(position).getFeed_detail().getIngredient_user());
                // Placeholders are set before the loader starts, so a recycled row does not show
                // the previous record's photo or avatar while the new ones download.
                mealHolder.mIvMealPhoto.setImageBitmap(BmpRecycle.readBitMap(context,
                        R.drawable.view_feed_meal_photo));
                mealHolder.mIvMealAvatar.setImageBitmap(BmpRecycle.readBitMap(context,
                        R.drawable.view_user_acatar));
                imageLoader.displayImage(mFeedList.get(position).getFeed_detail().getThumb(),
                        mealHolder.mIvMealPhoto, imageOptionsPhoto);
                imageLoader.displayImage(mFeedList.get(position).getAuthor_avatar(),
                        mealHolder.mIvMealAvatar, imageOptionsAvatar);
                if (AppInfo.userId.equals(mFeedList.get(position).getAuthor_id())) {// 是自己的Feed
                    mealHolder.mTvMealdelete.setVisibility(View.VISIBLE);
                } else {
                    mealHolder.mTvMealdelete.setVisibility(View.GONE);
                }
                mealHolder.mIvMealAvatar.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(context, AppAnalysis.FEED_FRIEND_AVATER);
                        if (!context.getClass().getSimpleName()
                                .equals(FeedFriendActivity.class.getSimpleName())) {
                            Intent intent = new Intent(context, FeedFriendActivity.class);
                            intent.putExtra("userId", mFeedList.get(position).getAuthor_id());
                            String relationship = mFeedList.get(position)
                                    .getAuthor_relationship();
                            if (relationship == null) {
                                relationship = mFeedList.get(position).getAuthor_name();
                            }
                            intent.putExtra("relationship", relationship);
                            context.startActivity(intent);
                        }
                    }
                });
                // Tapping the thumbnail shows the full-size picture (getPicture, not getThumb) in
                // the shared full-screen popup.
                mealHolder.mIvMealPhoto.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup's image view is reused, so the placeholder is reset first to
                        // hide the last picture shown.
                        ImageView imageView = (ImageView) popupWindow.getContentView()
                                .findViewById(R.id.iv_popimage_original);
                        imageView.setImageBitmap(BmpRecycle.readBitMap(context,
                                R.drawable.view_feed_meal_photo));
                        imageLoader.displayImage(
                                mFeedList.get(position).getFeed_detail().getPicture(), imageView,
                                imageOptionsPhoto);
                        // Anchored to the row's parent and centred; the popup is full screen, so
                        // the offsets are zero.
                        popupWindow.showAtLocation((View) v.getParent(), Gravity.CENTER, 0, 0);
                        // Tapping the enlarged image closes the popup.
                        imageView.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                    }
                });
                mealHolder.mTvMealdelete.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        showDeleteDailog(position);
                    }
                });
                break;
        }
        return convertView;
    }

    /**
     * A type of "1" gives a schedule row and any other type a meal row; a position at or past the
     * end falls back to the schedule type.
     */
    @Override
    public int getItemViewType(int position) {
        return position < getCount() ? mFeedList.get(position).getType()
                .equals(String.valueOf(FEED_SCHEDULE)) ? VIEW_TYPE_SCHEDULE : VIEW_TYPE_MEAL
                : VIEW_TYPE_SCHEDULE;
    }

    @Override
    public int getViewTypeCount() {
        // schedule and meal rows
        return 2;
    }

    /**
     * Caches the schedule row's child views so that findViewById runs only when the row is first
     * inflated.
     */
    public class ScheduleHolder {
        private ImageView mIvScheduleType;
        private CircleImageView mIvScheduleAvatar;
        private TextView mTvScheduleTime;
        private TextView mTvScheduleContact;
        private TextView mTvDelete;
    }

    /**
     * Caches the meal row's child views, including the ingredient grid, for reuse by recycled
     * rows.
     */
    public class MealHolder {
        public ImageView mIvMealDate;
        public TextView mTvMealTime;
        public CircleImageView mIvMealAvatar;
        public TextView mTvMealTitle;
        public TextView mTvDescription;
        private ZuiGridView mGvScheduleMeal;
        public ImageView mIvMealPhoto;
        public TextView mTvMealStay;
        public TextView mTvMealdelete;
    }

    /**
     * Appends a page of records, skipping any record whose feed time equals that of the current
     * last item. Example: the list ends at "500" and the page is "500", "480", "480"; only the
     * first "480" is added.
     */
    public void additems(ArrayList<FeedHistory> addFeedlist) {
        for (FeedHistory tempFeed : addFeedlist) {
            // The comparison is always against the list's last item, which moves as items are
            // added, so only neighbouring duplicates are dropped.
            if (mFeedList.isEmpty()
                    || !tempFeed.getFeed_time().equals(mFeedList.get(mFeedList.size() - 1).getFeed_time())) {
                mFeedList.add(tempFeed);
            }
        }
        // Notifies once after the whole page, not once per record.
        notifyDataSetChanged();
    }

    public void clearAllitem() {
        mFeedList.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the feed time of the last record, or "0" when the list is null or empty.
     */
    public String getLastItemTime() {
        return (mFeedList != null && mFeedList.size() > 0) ? mFeedList.get(getCount() - 1)
                .getFeed_time() : "0";
    }

    /**
     * Fills a schedule row: a title made of the display time and feed title, the HTML content, and
     * an icon chosen by template id.
     */
    private void setShedule(int position, ImageView mIvScheduleType, TextView mTvScheduleTime,
            TextView mTvScheduleContact) {
        String title = TimeConvert.getDisplayTime(mFeedList.get(position).getFeed_time(),
                mCurrentTime);
        // Example: a display time of "10:30" and a title of "Walk" give "10:30 Walk".
        title = title + " " + mFeedList.get(position).getFeed_detail().getTitle();
        mTvScheduleTime.setText(title);
        // Strong tags become big tags before Html.fromHtml, so emphasised parts of the content
        // show as larger text.
        mTvScheduleContact.setText(Html.fromHtml(mFeedList.get(position).getFeed_detail()
                .getContent().replace("<strong>", "<big>").replace("</strong>", "</big>")));
        // The template id selects the icon path through ProductPath.getTimeLinePath, loaded with
        // the target image options.
        String type = mFeedList.get(position).getFeed_detail().getTemplate_id();
        imageLoader.displayImage(ProductPath.getTimeLinePath(type), mIvScheduleType,
                imageOptionsTarget);
    }

    /**
     * Fills a meal row's time, title, place and description, then colours the time, title and
     * avatar ring by the author's colour id.
     */
    private void setMeal(int position, ImageView mIvMealDate, TextView mTvMealTime,
            TextView mTvMealTitle, CircleImageView mIvMealAvatar, TextView mTvDescription,
            ImageView mIvMealPhoto, TextView mTvMealStay) {
        mTvMealTime.setText(TimeConvert.getDisplayTime(mFeedList.get(position).getFeed_time(),
                mCurrentTime));
        mTvMealTitle.setText(mFeedList.get(position).getFeed_detail().getTitle());
        // The place id is turned into a display name by a local database query on every bind.
        mTvMealStay.setText(SQLSelect.queryPlace(context, mFeedList.get(position).getFeed_detail()
                .getPlace_id()));
        mTvDescription.setText(mFeedList.get(position).getFeed_detail().getDescription());
        String colorIndex = mFeedList.get(position).getAuthor_color_id();
        int friendColor;
        // "1" gives red, "2" blue, "3" orange and "0" green; any other id also gives green. The
        // same choice sets the text colour and the avatar background shape.
        if (colorIndex.equals(RELATIONSHIP_COLOR_RED)) {
            friendColor = context.getResources().getColor(R.color.color_red);
            mIvMealAvatar.setBackgroundResource(R.drawable.shape_feed_red);
        } else if (colorIndex.equals(RELATIONSHIP_COLOR_BLUE)) {
            friendColor = context.getResources().getColor(R.color.color_blue);
            mIvMealAvatar.setBackgroundResource(R.drawable.shape_feed_blue);
        } else if (colorIndex.equals(RELATIONSHIP_COLOR_ORANGE)) {
            friendColor = context.getResources().getColor(R.color.color_orange);
            mIvMealAvatar.setBackgroundResource(R.drawable.shape_feed_orange);
        } else if (colorIndex.equals(RELATIONSHIP_COLOR_GREEN)) {
            friendColor = context.getResources().getColor(R.color.color_app_green);
            mIvMealAvatar.setBackgroundResource(R.drawable.shape_feed_green);
        } else {
            friendColor = context.getResources().getColor(R.color.color_app_green);
            mIvMealAvatar.setBackgroundResource(R.drawable.shape_feed_green);
        }
        mTvMealTime.setTextColor(friendColor);
        mTvMealTitle.setTextColor(friendColor);
    }

    /**
     * Builds the grid's list of names: database names for ingredient_list come first, then the
     * user-entered ingredient names in their order.
     */
    private void setIngredients(GridView mGvScheduleMeal,
            ArrayList<IngredientList> ingredient_list, ArrayList<IngredientUser> ingredient_user) {
        ArrayList<String> ingredient = new ArrayList<String>();
        if (ingredient_list != null && ingredient_list.size() > 0) {
            // Null or empty lists are skipped, so a meal with no ingredients gets an empty grid
            // rather than an error.
            ingredient.addAll(SQLSelect.queryIngredientNameList(context, ingredient_list));
        }
        if (ingredient_user != null && ingredient_user.size() > 0) {
            for (IngredientUser tempUser : ingredient_user) {
                ingredient.add(tempUser.getIngredient_name());
            }
        }
        // A new FeedMealAdapter is made on each bind, since the grid in a recycled row still holds
        // the last row's adapter.
        FeedMealAdapter adapter = new FeedMealAdapter(context, ingredient);
        mGvScheduleMeal.setAdapter(adapter);
    }

    /**
     * Image loading pauses while the list is flung and resumes once it settles.
     */
    public void setFlagScrollFlying(boolean flagScrollFlying) {
        if (flagScrollFlying) {
            imageLoader.pause();
        } else {
            imageLoader.resume();
        }
    }

    /**
     * Shows imagePath in imageView, or defaultView when the path is empty or fails to load. The
     * loader sizes the image to the view, so width and height are not used.
     */
    public void setBitmap(ImageView imageView, String imagePath, int defaultView, int width,
            int height) {
        // The options are built on each call with memory and disk caching, separate from the
        // option sets made in the constructor.
        imageLoader.displayImage(imagePath, imageView, new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(defaultView)
                .showImageForEmptyUri(defaultView)
                .build());
    }

    /**
     * Builds the full-screen popup that shows an enlarged meal photo; photo clicks in getView
     * reuse it.
     */
    private void initPopWindow() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(
                context.getResources().getLayout(R.layout.pop_image),
                null);
        popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // A non-null background is set together with focusable so the popup can take touch and key
        // events such as back.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);

    }

    /**
     * Ignores a null observer rather than passing it on, since the base observable throws
     * IllegalArgumentException for null.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
    /**
     * Delivers delete replies on the thread that created it. It holds the adapter only through a
     * SoftReference, and drops the message if the adapter is gone.
     */
    static class FeedHandler extends Handler {
        private final SoftReference<FeedMiddleAdapter> myAdapter;

        public FeedHandler(FeedMiddleAdapter mAdapter) {
            myAdapter = new SoftReference<FeedMiddleAdapter>(mAdapter);
        }

        @Override
        public void handleMessage(Message msg) {
            FeedMiddleAdapter adapter = myAdapter.get();
            if (adapter != null) {
                // arg1 carries the error code: 0 is success and is routed by msg.what, while any
                // other value is handed to NetConnect.showError.
                if (msg.arg1 == 0) {
                    switch (msg.what) {
                        case ACTIONID_DELETE_MEAL:
                            adapter.doActionDeleteFeedRet(msg.getData());
                            break;
                    }
                    // The progress dialog is dismissed only on the success branch, after the reply
                    // has been handled.
                    NetConnect.dismissDialog(adapter.context);
                } else {
                    // 错误处理
                    NetConnect.showError(adapter.context, msg.arg1);
                }
            }
        }
    }

    /**
     * Sends a delete request for feedId; with no network open it does nothing, and no reply
     * arrives.
     */
    public void startActionDelete(String feedId) {
        if (NetConnect.isOpenNetwork(context)) {
            ActionFeedDelete action = new ActionFeedDelete(ACTIONID_DELETE_MEAL,
                    mHandler, new ModelOutFeedDelete(feedId));
            action.startAction();
        }
    }

    /**
     * The record chosen in the delete dialog, stored before the request starts so the reply knows
     * which record to remove.
     */
    private FeedHistory selectedFeed;

    /**
     * Reads the PostParam reply from "msg_data", checks it with ErrorRet.isError, and on success
     * removes selectedFeed and refreshes the list. Each outcome ends in a short toast (duration 0
     * is LENGTH_SHORT).
     */
    public void doActionDeleteFeedRet(Bundle data) {
        try {
            PostParam param = (PostParam) data.getSerializable("msg_data");
            if (!ErrorRet.isError(context, param.getErrTypeHead(),
                    param.getErrFromHead())) {
                // Removes by object rather than by position, so the list may have changed between
                // the dialog and the reply.
                mFeedList.remove(selectedFeed);
                notifyDataSetChanged();
                Toast.makeText(context,
                        context.getResources().getString(R.string.string_feed_delete_sucess), 0)
                        .show();
            } else {
                Toast.makeText(context,
                        context.getResources().getString(R.string.string_feed_delete_fail), 0)
                        .show();
            }
        } catch (Exception e) {
            // Any exception while reading the reply, such as a missing bundle entry, ends with the
            // general network-error toast instead of leaving the list half updated.
            e.printStackTrace();
            Toast.makeText(context,
                    context.getResources().getString(R.string.string_netconnect_ret_error), 0)
                    .show();
        }
    }

    /**
     * Asks before deleting the feed at position; the dialog and its cancel button are set up only
     * once.
     */
    private void showDeleteDailog(final int position) {
        if (mDeleteDailog == null) {
            mDeleteDailog = new BriverixDailog(context, (int)(AppInfo.widthPixels*0.7),
                    LayoutParams.WRAP_CONTENT);
            mDeleteDailog.setTitleVisable(false);
            mDeleteDailog.setContent(R.string.string_feed_delete_content);
            // The positive button carries the "no" label and only closes the dialog; the negative
            // button carries the delete label and confirms.
            mDeleteDailog.setPositiveTitle(R.string.string_feed_delete_no);
            mDeleteDailog.setNegativeTitle(R.string.string_feed_delete);
            mDeleteDailog.setOnPositiveListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    mDeleteDailog.dismiss();
                }
            });
        }
        // Set again on every show so the confirm action uses this call's position, not the one
        // captured when the dialog was first built.
        mDeleteDailog.setOnNegativeListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDeleteDailog.dismiss();
                // selectedFeed must be set before the request starts, because
                // doActionDeleteFeedRet removes whatever it holds when the reply arrives.
                selectedFeed = getItem(position);
                startActionDelete(getItem(position).getFeed_id());
            }
        });
        mDeleteDailog.show();
    }
}
