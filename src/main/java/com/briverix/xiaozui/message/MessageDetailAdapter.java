/*
 * Lists the detail entries of one message; each row shows a day-time string converted from its
 * remind time and a title looked up in the database by its template detail id.
 */
package com.briverix.xiaozui.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.database.SQLSelect;
import com.briverix.xiaozui.service.message.MessageSendDetail;
import com.briverix.xiaozui.tool.TimeConvert;

import java.util.ArrayList;

/**
 * 消息详细处理页面适配器
 *
 */
public class MessageDetailAdapter extends BaseAdapter {

	private Context mContext;
	/** 消息详细列表 */
	private ArrayList<MessageSendDetail> mMsgDetailList;

	/**
	 * 消息详细处理列表页面适配器构造方法
	 * 
	 * @param context
	 *            上下文对象
	 * @param msgDetailList
	 *            消息详细列表
	 */
	public MessageDetailAdapter(Context context,
			ArrayList<MessageSendDetail> msgDetailList) {
		super();
		this.mContext = context;
		this.mMsgDetailList = msgDetailList;
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero rows, so the list stays empty.
		return mMsgDetailList != null && mMsgDetailList.size() > 0 ? mMsgDetailList
				.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Assumes a non-null list; getCount returns zero when it is null, so the list view never
		// asks for an item then.
		return mMsgDetailList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgDetailHolder holder;
		// Rows are inflated once and later reused with their cached holder.
		if (convertView == null) {
			holder = new MsgDetailHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.lv_msg_detail, null);
			holder.remindTime = (TextView) convertView
					.findViewById(R.id.tv_message_remind_time);
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_message_title);
			convertView.setTag(holder);
		} else {
			holder = (MsgDetailHolder) convertView.getTag();
		}

		// 设置组件的值
		holder.remindTime.setText(TimeConvert.getDayTime(mMsgDetailList.get(
				position).getRemind_time()));
		// The title lookup queries the database on every bind, including for recycled rows.
		holder.title.setText(SQLSelect.queryTemplateDetailTitle(mContext,
				mMsgDetailList.get(position).getTemplate_detail_id()));

		return convertView;
	}

	/**
	 * ViewHolder类：保存列表Item中的对象，避免二次加载
	 */
	class MsgDetailHolder {
		TextView remindTime;
		TextView title;
	}
}
