/*
 * Renders each schedule as a list row and handles the actions on that row. getView reuses rows
 * through a ScheduleHolder, fills in the title and finish count, then picks a colour, icon and
 * circle from the template id and the open flag. A long press records the row in selectPosition
 * and opens a pop list that either switches the schedule open or closed or deletes it. Those
 * choices send ActionScheduleEdit or ActionScheduleDelete requests, whose replies come back
 * through the adapter's Handler. When a reply with status 0 is handled, the local item is changed
 * or removed, the rows are redrawn, the hosting activity is asked to refresh its feed and the pop
 * list is dismissed.
 */
package com.briverix.xiaozui.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briverix.util.log.LogUtil;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.main.MainActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.schedule.ActionScheduleDelete;
import com.briverix.xiaozui.service.schedule.ActionScheduleEdit;
import com.briverix.xiaozui.service.schedule.ModelOutScheduleDelete;
import com.briverix.xiaozui.service.schedule.ModelOutScheduleEdit;
import com.briverix.xiaozui.service.schedule.Schedule;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.tool.BriverixPopList;

import java.util.List;

public class ScheduleListAdapter extends ArrayAdapter<Schedule> {

    /**
     * Kept as an Activity because it starts screens, backs the pop list and is cast to
     * MainActivity in refreshFeedList.
     */
    private Activity context;
    private LayoutInflater inflater;
    private int resource;

    /**
     * These match the is_open values: 0 is closed and 1 is open, and startActionScheduleEdit sends
     * them to the server in that form.
     */
    private final int SCHEDULE_CLOSE = 0;
    private final int SCHEDULE_OPEN = 1;
    private final String SCHEDULE_DRINK = "1";
    private final String SCHEDULE_FRUITS = "2";
    private final String SCHEDULE_MEAL = "3";
    private final String SCHEDULE_SLEEP = "4";
    private final String SCHEDULE_YSY = "5";

    /**
     * Request codes that handler tells apart by msg.what.
     */
    private final int ACTION_SCHEDULE_DELETE = 0;
    private final int ACTION_SCHEDULE_EDIT = 1;

    /**
     * The most recently built pop list; each long press replaces it, and a handled reply dismisses
     * it.
     */
    private BriverixPopList mPopListDelete;
    /**
     * Index of the last long-pressed row. The result handlers act on the item at this index when
     * the reply arrives, so it must still point at the same schedule then.
     */
    private int selectPosition;

    public ScheduleListAdapter(Activity context, int textViewResourceId, List<Schedule> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.resource = textViewResourceId;
        this.inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Schedule getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getPosition(Schedule item) {
        return super.getPosition(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScheduleHolder holder = null;
        // A new row is inflated and its views looked up only once; a recycled row reuses the
        // holder stored in its tag. Every view therefore has to be set again for each position,
        // which is why setType writes the switch in both branches.
        if (null == convertView) {
            convertView = inflater.inflate(resource, null);
            holder = new ScheduleHolder();
            holder.mIvSwitch = (TextView) convertView.findViewById(R.id.tv_schedule_silder);
            holder.mTvdelete = (TextView) convertView.findViewById(R.id.tv_schedule_delete);
            holder.mIvScheduleType = (ImageView) convertView.findViewById(R.id.iv_schedule_type);
            holder.mTvScheduleTitle = (TextView) convertView.findViewById(R.id.tv_schedule_title);
            holder.mTvScheduleCircle = (TextView) convertView.findViewById(R.id.tv_schedule_complete);
            holder.mLvScheduleItem = (LinearLayout) convertView.findViewById(R.id.lv_schedule);
            convertView.setTag(holder);
        } else {
            holder = (ScheduleHolder) convertView.getTag();
        }
        // setType runs after setData because a closed row clears the count text that setData
        // wrote.
        setData(holder, position);
        setType(holder, position);
        initListener(holder, position);
        return convertView;
    }

    private void setData(ScheduleHolder holder, int position) {
        Schedule schedule = getItem(position);
        holder.mTvScheduleTitle.setText(schedule.getName());
        holder.mTvScheduleCircle.setText(schedule.getFinish_count());
    }

    private void setType(ScheduleHolder holder, int position) {
        // These defaults and the else branch use the ysy look for any id other than "1" to "4",
        // including "5".
        int color = R.color.color_ysy_yellow;
        int type = R.drawable.view_schedule_ysy;
        int circle = R.drawable.view_schedule_ysy_circle;
        Schedule schedule = getItem(position);
        String templateId = schedule.getTemplate_id();
        if (templateId.equals(SCHEDULE_DRINK)) {
            color = R.color.color_drink_green;
            type = R.drawable.view_schedule_drink;
            circle = R.drawable.view_schedule_drink_circle;
        } else if (templateId.equals(SCHEDULE_FRUITS)) {
            color = R.color.color_fruit_red;
            type = R.drawable.view_schedule_fruit;
            circle = R.drawable.view_schedule_fruit_circle;
        } else if (templateId.equals(SCHEDULE_MEAL)) {
            color = R.color.color_meal_orange;
            type = R.drawable.view_schedule_meal;
            circle = R.drawable.view_schedule_meal_circle;
        } else if (templateId.equals(SCHEDULE_SLEEP)) {
            color = R.color.color_sleep_blue;
            type = R.drawable.view_schedule_sleep;
            circle = R.drawable.view_schedule_sleep_circle;
        } else {
            color = R.color.color_ysy_yellow;
            type = R.drawable.view_schedule_ysy;
            circle = R.drawable.view_schedule_ysy_circle;
        }
        // A closed schedule overrides the template colour and circle and blanks its count. For
        // example, template "1" when open gets the drink green colour and circle and a switch
        // labelled with the close string. The same template when closed gets the close colour and
        // closed circle, and its switch shows the open string on the open colour.
        if (0 == schedule.getIs_open()) {
            color = R.color.color_close;
            circle = R.drawable.view_schedule_circle_close;
            holder.mTvScheduleCircle.setText("");
            holder.mIvSwitch.setBackgroundColor(context.getResources().getColor(R.color.color_open));
            holder.mIvSwitch.setText(context.getResources().getString(R.string.string_schedule_open));
        } else {
            holder.mIvSwitch.setBackgroundColor(context.getResources().getColor(R.color.color_close));
            holder.mIvSwitch.setText(context.getResources().getString(R.string.string_schedule_close));
        }
        holder.mIvScheduleType.setBackgroundColor(context.getResources().getColor(color));
        holder.mIvScheduleType.setImageDrawable(context.getResources().getDrawable(type));
        holder.mTvScheduleCircle.setBackgroundResource(circle);
        holder.mTvScheduleCircle.setTextColor(context.getResources().getColor(color));
    }

    private void initListener(final ScheduleHolder holder, final int position) {
        LogUtil.out("initListener-position:" + position);
        // Returning true consumes the long press, so the click listener below does not also open
        // the detail screen.
        holder.mLvScheduleItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                selectPosition = position;
                // An open schedule gets the menu that offers closing it, and a closed one gets the
                // menu that offers opening it.
                if (SCHEDULE_OPEN == getItem(position).getIs_open()) {
                    initClosePopDelete(getItem(position).getSchedule_id(),
                            getItem(position).getTitle());
                } else {
                    initOpenPopDelete(getItem(position).getSchedule_id(),
                            getItem(position).getTitle());
                }
                return true;
            }
        });
        holder.mLvScheduleItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityScheduleDetail(getItem(position));
            }
        });
    }

    private void initOpenPopDelete(final String scheduleId,final String scheduleName) {
        // The pop list is 70% of AppInfo.widthPixels wide; for 1080 pixels that is (int) 756.0 =
        // 756.
        mPopListDelete = new BriverixPopList(context, (int) (0.7 * AppInfo.widthPixels),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mPopListDelete.setTitle(scheduleName + context.getResources().getString(R.string.string_schedule));
        mPopListDelete.setData(context.getResources()
                        .getStringArray(R.array.scheduleOpenDelete),
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int position, long arg3) {
                        // Entry 0 switches the schedule on and entry 1 deletes it, so the order of
                        // R.array.scheduleOpenDelete has to follow this; any other entry does
                        // nothing.
                        switch (position) {
                            case 0:
                                startActionScheduleEdit(scheduleId, SCHEDULE_OPEN);
                                break;
                            case 1:
                                startActionScheduleDelete(scheduleId);
                            default:
                                break;
                        }
                    }
                });
        mPopListDelete.show();
    }

    private void initClosePopDelete(final String scheduleId,final String scheduleName) {
        mPopListDelete = new BriverixPopList(context, (int) (0.7 * AppInfo.widthPixels),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mPopListDelete.setTitle(scheduleName + context.getResources().getString(R.string.string_schedule));
        mPopListDelete.setData(context.getResources()
                        .getStringArray(R.array.scheduleCloseDelete),
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int position, long arg3) {
                        // Same layout as the open menu: entry 0 switches the schedule off and
                        // entry 1 deletes it, following R.array.scheduleCloseDelete.
                        switch (position) {
                            case 0:
                                startActionScheduleEdit(scheduleId, SCHEDULE_CLOSE);
                                break;
                            case 1:
                                startActionScheduleDelete(scheduleId);
                            default:
                                break;
                        }
                    }
                });
        mPopListDelete.show();
    }

    private void dismissPopDelete() {
        if (null != mPopListDelete) {
            mPopListDelete.dismiss();
        }
    }

    private void startActivityScheduleDetail(Schedule item) {
        Intent intent = new Intent(context, ScheduleDetailActivity.class);
        Bundle data = new Bundle();
        // The whole Schedule is handed over serialized, so the detail screen needs no extra
        // request to show it.
        data.putSerializable(ScheduleDetailActivity.SCHEDULE_DETAIL_LIST, item);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    private void startActionScheduleDelete(String schedule_id) {
        // With a null id or no network nothing is sent, and the pop list stays open because only a
        // reply dismisses it.
        if (schedule_id != null && NetConnect.isOpenNetwork(context)) {
            ActionScheduleDelete action = new ActionScheduleDelete(ACTION_SCHEDULE_DELETE,
                    handler, new ModelOutScheduleDelete(schedule_id));
            action.startAction();
        }
    }

    private void startActionScheduleEdit(String schedule_id, int isOpen) {
        // The requested state is mapped onto 1 or 0 before the network check, so the model is
        // built even when no request goes out.
        ModelOutScheduleEdit data = new ModelOutScheduleEdit(schedule_id);
        if (isOpen == SCHEDULE_OPEN) {
            data.setIs_open(1);
        } else {
            data.setIs_open(0);
        }
        if (schedule_id != null && NetConnect.isOpenNetwork(context)) {
            ActionScheduleEdit action = new ActionScheduleEdit(ACTION_SCHEDULE_EDIT,
                    handler, data);
            action.startAction();
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Same status convention as the list screen: 0 is routed by msg.what and any other
            // value is shown as an error, with the pop list left open.
            if (0 == msg.arg1) {
                switch (msg.what) {
                    case ACTION_SCHEDULE_DELETE:
                        doActionScheduleDeleteRet(msg.getData());
                        break;
                    case ACTION_SCHEDULE_EDIT:
                        doActionScheduleEditRet(msg.getData());
                        break;
                }
                NetConnect.dismissDialog(context);
            } else {
                NetConnect.showError(context, msg.arg1);
            }
        }
    };

    private void doActionScheduleDeleteRet(Bundle data) {
        try {
            // Any exception while reading the reply, such as a null bundle entry, shows the
            // disconnect toast instead.
            PostParam param = (PostParam) data.getSerializable("msg_data");
            if (!ErrorRet.isError(context, param.getErrTypeHead(), param.getErrFromHead())) {
                LogUtil.out("remove schedule");
                // remove works on the list the adapter was built with, and notifyDataSetChanged
                // makes the ListView redraw without the row.
                remove(getItem(selectPosition));
                notifyDataSetChanged();
                refreshFeedList();
            }
        } catch (Exception e) {
            Toast.makeText(context, context.getResources().getString(
                    R.string.string_netconnect_disconnect), Toast.LENGTH_SHORT).show();
        } finally {
            // The pop list is dismissed whether the reply reported an error or not.
            dismissPopDelete();
        }
    }

    private void doActionScheduleEditRet(Bundle data) {
        try {
            PostParam param = (PostParam) data.getSerializable("msg_data");
            if (!ErrorRet.isError(context, param.getErrTypeHead(), param.getErrFromHead())) {
                LogUtil.out("set schedule");
                // The local flag is flipped rather than set from the value sent. For example, an
                // open item (1) with close chosen becomes 0 after a successful reply, and the
                // redraw shows it closed.
                if (1 == getItem(selectPosition).getIs_open()) {
                    getItem(selectPosition).setIs_open(0);
                } else {
                    getItem(selectPosition).setIs_open(1);
                }

                notifyDataSetChanged();
                refreshFeedList();
            }
        } catch (Exception e) {
            Toast.makeText(context, context.getResources().getString(
                    R.string.string_netconnect_disconnect), Toast.LENGTH_SHORT).show();
        } finally {
            // The dismissal runs on success, on a server error and on an exception alike.
            dismissPopDelete();
        }
    }

    /**
     * Caches the row's views so a recycled row needs no findViewById calls.
     */
    private class ScheduleHolder {
        private TextView mIvSwitch;
        private TextView mTvdelete;
        private ImageView mIvScheduleType;
        private TextView mTvScheduleTitle;
        private TextView mTvScheduleCircle;
        private LinearLayout mLvScheduleItem;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is ignored instead of being passed to ArrayAdapter.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    private void refreshFeedList() {
        // If the hosting activity is not a MainActivity, the cast throws a ClassCastException that
        // is caught and printed here, so the list update has already happened.
        try {
            ((MainActivity) context).refreshFeed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
