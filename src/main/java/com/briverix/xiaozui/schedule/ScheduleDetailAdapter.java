/*
 * Binds each TemplateDetail to a list row with a checkbox icon, title, description and remind
 * time, and writes the user's edits back into the items themselves. Each getView call runs
 * setIcon, setData and setListener in that order on a new or recycled row. Checkbox clicks change
 * the item's is_open and, when pageFlag is set, notify the hosting activity. Remind-time clicks
 * open a 24-hour TimePickerDialog, whose result timeListener applies to the row saved in
 * selectPosition and tempTime.
 */
package com.briverix.xiaozui.schedule;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;

import com.briverix.util.log.LogUtil;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.service.init.TemplateDetail;
import com.briverix.xiaozui.tool.TimeConvert;

import java.util.List;

public class ScheduleDetailAdapter extends ArrayAdapter<TemplateDetail> {
	private LayoutInflater inflater;// VIEW加载器
	private Context context;
	private String templeteId;
	private int resource;// 配置文件
	/**
	 * selectPosition and tempTime are set when a time label is clicked and read when the dialog
	 * returns, so they always point at the last row clicked.
	 */
	private int selectPosition;
	private TextView tempTime;
	private TimePickerDialog dialog;
	/**
	 * Null when the four-argument constructor is used; then checkbox clicks only change is_open.
	 */
	private String pageFlag;
	private  String TEMPLETE_DRINK = "1";
	private  String TEMPLETE_FRIUTS = "2";
	private  String TEMPLETE_MEAL = "3";
	private  String TEMPLETE_SLEEP = "4";
	/**
	 * SCHEDULE_DETAIL sends toggles to ScheduleDetailActivity; any other non-empty flag sends them
	 * to ScheduleAddActivity.
	 */
	public static final String SCHEDULE_ADD = "add";
	public static final String SCHEDULE_DETAIL = "detail";
	public static final String SCHEDULE_YSY = "ysy";
	
	
	private final int OPEN = 1;
	private final int CLOSE = 0;
	/**
	 * Compared with the result of TimeConvert.getCurrentTime to choose the meal icon.
	 */
	private final int MORNING = 1;
	private final int NOON = 2;
	private final int EVENING = 3;
	
	private TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			String tempMinute = String.valueOf(minute);
			// 分钟补足两位
			if(minute < 10){
				tempMinute = "0" + minute;
			}
			String remindTime = new StringBuilder(String.valueOf(hourOfDay))
					.append(":").append(tempMinute).toString();
			tempTime.setText(remindTime);
			LogUtil.out("setTime:"+String.valueOf(TimeConvert.getTimeSeconds(remindTime)));
			// Stores the value TimeConvert.getTimeSeconds gives for that text, as a string, in the
			// clicked item; the activity later submits this value.
			getItem(selectPosition).setRemind_time(
					String.valueOf(TimeConvert.getTimeSeconds(remindTime)));
		}
	};

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public TemplateDetail getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public int getPosition(TemplateDetail item) {
		return super.getPosition(item);
	}

	public ScheduleDetailAdapter(Context context, int textViewResourceId,
			List<TemplateDetail> scheduleList,String templeteId,String pageFlag) {
		super(context, textViewResourceId, scheduleList);
		this.context = context;
		this.resource = textViewResourceId;
		this.templeteId = templeteId;
		this.pageFlag = pageFlag;
		this.inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * Leaves pageFlag null, so rows from this constructor never call back into an activity.
	 */
	public ScheduleDetailAdapter(Context context, int textViewResourceId,
			List<TemplateDetail> scheduleList,String templeteId) {
		super(context, textViewResourceId, scheduleList);
		this.context = context;
		this.resource = textViewResourceId;
		this.templeteId = templeteId;
		this.inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DetailHolder detailHolder = null;

		// A new row is inflated with its four views cached in a DetailHolder tag, and recycled
		// rows reuse that holder.
		if (convertView == null) {
			convertView = inflater.inflate(resource, null);
			detailHolder = new DetailHolder();

			detailHolder.typeView = (CheckBox) convertView
					.findViewById(R.id.cb_schedule_detail_item_icon);
			detailHolder.detailTtitle = (TextView) convertView
					.findViewById(R.id.tv_schedule_detail_item_title);
			detailHolder.detailDescription = (TextView) convertView
					.findViewById(R.id.tv_schedule_detail_item_tip);
			detailHolder.remindTime = (TextView) convertView
					.findViewById(R.id.tv_schedule_detail_item_remindtime);

			convertView.setTag(detailHolder);
		} else {
			detailHolder = (DetailHolder) convertView.getTag();
		}
		// Data is bound before listeners, so setChecked below cannot run any click handler.
		setIcon(position, detailHolder);
		setData(position, detailHolder);
		setListener(position, detailHolder);
		return convertView;
	}

	/**
	 * setIcon:(根据便签ID设置ICON). <br/>
	 * 
	 * @param position
	 * @param detailHolder
	 */
	private void setIcon(int position, DetailHolder detailHolder) {
		int typeIndex;
		if (templeteId.equals(TEMPLETE_DRINK)) {
			typeIndex = R.drawable.selector_button_schedule_detail_water;
		} else if (templeteId.equals(TEMPLETE_FRIUTS)) {
			typeIndex = R.drawable.selector_button_schedule_detail_fruits;
		} else if (templeteId.equals(TEMPLETE_MEAL)) {
			// Meal rows get a breakfast, lunch or dinner icon from the remind time; any value
			// other than 1 or 2 gives dinner.
			int time = TimeConvert.getCurrentTime(getItem(position)
					.getRemind_time());
			if (time == MORNING) {
				typeIndex = R.drawable.selector_button_schedule_detail_breakfest;
			} else if (time == NOON) {
				typeIndex = R.drawable.selector_button_schedule_detail_lunch;
			} else {
				typeIndex = R.drawable.selector_button_schedule_detail_dinner;
			}
		} else if (templeteId.equals(TEMPLETE_SLEEP)) {
			typeIndex = R.drawable.selector_button_schedule_detail_sleep;
		} else {
			typeIndex = R.drawable.selector_button_ysy;
		}
		detailHolder.typeView.setBackgroundResource(typeIndex);
	}

	private void setData(int position, DetailHolder detailHolder) {
		TemplateDetail templateDetail = getItem(position);
		// Null fields become "" so a recycled row never keeps the previous item's text.
		if (templateDetail.getTemplate_detail_title() != null) {
			detailHolder.detailTtitle.setText(templateDetail
					.getTemplate_detail_title());
		} else {
			detailHolder.detailTtitle.setText("");
		}
		if (templateDetail.getTemplate_detail_description() != null) {
			detailHolder.detailDescription.setText(templateDetail
					.getTemplate_detail_description());
		} else {
			detailHolder.detailDescription.setText("");
		}
		if (templateDetail.getRemind_time() != null) {

			String time = TimeConvert
					.getDayTime(templateDetail.getRemind_time());
			detailHolder.remindTime
					.setText(time);

		} else {
			detailHolder.remindTime.setText("");
		}
		// setChecked does not fire the click listener, so binding a row leaves the activity's
		// circle unchanged.
		if (templateDetail.getIs_open() == OPEN) {
			detailHolder.typeView.setChecked(true);
		} else {
			detailHolder.typeView.setChecked(false);
		}
	}

	private void setListener(final int position,
			final DetailHolder detailHolder) {
		// Listeners are replaced on every bind so a recycled row acts on its current position.
		detailHolder.typeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(pageFlag))
				{
					// The CheckBox has already toggled when onClick runs, so isChecked is the new
					// state.
					if (((CheckBox) v).isChecked()) {
						getItem(position).setIs_open(OPEN);
					} else {
						getItem(position).setIs_open(CLOSE);
					}
				}
				else{
					if (((CheckBox) v).isChecked()) {
						// The context must be the matching activity. The ScheduleAddActivity path
						// also needs templeteId to parse as an int.
						if(pageFlag.equals(SCHEDULE_DETAIL))
						{
							((ScheduleDetailActivity) context)
							.increaseCircle(templeteId);
						}else{
							((ScheduleAddActivity) context)
							.increaseCircle(Integer.parseInt(templeteId));
						}
						getItem(position).setIs_open(OPEN);
					} else {
						if(pageFlag.equals(SCHEDULE_DETAIL))
						{
							((ScheduleDetailActivity) context)
							.reduceCircle(templeteId);
						}else{
							((ScheduleAddActivity) context)
							.reduceCircle(Integer.parseInt(templeteId));
						}
						getItem(position).setIs_open(CLOSE);
					}
				}
				
			}
		});

		detailHolder.remindTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Saves the row for timeListener before the dialog opens.
				selectPosition = position;
				tempTime = detailHolder.remindTime;
				String  time = TimeConvert.getDayTime(getItem(position).getRemind_time());
				// The dialog starts at the item's current remind time; true selects the 24-hour
				// view.
				dialog = new TimePickerDialog(context, timeListener,TimeConvert.getTimeHour(time), TimeConvert.getTimeMinute(time), true);
				dialog.show();
			}
		});

	}

	/**
	 * Caches a row's four views in its tag so recycled rows skip findViewById.
	 */
	class DetailHolder {
		private CheckBox typeView;
		private TextView detailTtitle;
		private TextView detailDescription;
		private TextView remindTime;
	}

}
