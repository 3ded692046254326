/*
 * Displays a list of alarm times held as integers and lets the user delete them. getView inflates
 * the row layout once per recycled view and caches its two child views in an AlarmHolder tag. It
 * then shows each value formatted by TimeConvert.getDayTime and wires the row's icon to remove
 * that value through the adapter. getAlarmList hands back the list reference given to the
 * constructor.
 */
package com.briverix.xiaozui.target;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.tool.TimeConvert;

import java.util.ArrayList;

/**
 * @Title: TargetSettingAlarmAdapter.java
 * @Package com.briverix.xiaozui.target
 */
public class TargetSettingAlarmAdapter extends ArrayAdapter<Integer>
{
    /**
     * Used only to obtain the LayoutInflater system service in getView.
     */
    private Context mContext;
    /**
     * Row layout id; inflated directly for each new row, so it must contain the time TextView and
     * delete ImageView ids looked up below.
     */
    private int resId;
    private ArrayList<Integer> alarmList;

    public TargetSettingAlarmAdapter(Context context, int textViewResourceId, ArrayList<Integer> objects)
    {
        super(context, textViewResourceId, objects);
        this.resId = textViewResourceId;
        this.mContext = context;
        this.alarmList = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // Rows are recycled: a null convertView is inflated and tagged with a fresh holder, and a
        // recycled one reuses the holder stored in its tag.
        AlarmHolder holder;
        if (null == convertView)
        {
            LayoutInflater inflater = ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            convertView = inflater.inflate(resId, null);

            holder = new AlarmHolder();
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_target_setting_alarm_item_time);
            holder.ivDelete = (ImageView) convertView
                    .findViewById(R.id.iv_target_setting_alarm_item_switch);
            convertView.setTag(holder);
        } else
        {
            holder = (AlarmHolder) convertView.getTag();
        }
        // The Integer is turned into its decimal string before formatting.
        holder.tvTime.setText(TimeConvert.getDayTime(getItem(position).toString()));
        // A new listener is set on every bind because a recycled row's icon would otherwise still
        // carry the position of the row it showed before.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // ArrayAdapter.remove deletes the first element equal to this value, so with
                // duplicate times the earliest matching entry goes, not necessarily the tapped
                // row.
                remove(TargetSettingAlarmAdapter.this.getItem(position));
            }
        });

        return convertView;
    }

    /**
     * Per-row view cache kept in the row's tag so findViewById runs only when a row is first
     * inflated.
     */
    class AlarmHolder
    {
        TextView tvTime;// 时间
        ImageView ivDelete;// 开关
    }

    public ArrayList<Integer> getAlarmList()
    {
        return alarmList;
    }
}
