/*
 * ListView adapter over TargetDetail rows, each showing icon, name, follower count and an add
 * button that is disabled once the target is added. A tap on add remembers the row and sends an
 * ActionTargetPublish request; the reply reaches a static Handler, which hands successful replies
 * to doActionAddTargetListRet. That method marks the row added, raises its follower count, stores
 * the returned check list in the static MainActivity.checkList and opens TargetSettingActivity.
 * The constructor's list is kept and returned by getAll, so the owning activity reads back these
 * same changed objects.
 */
package com.briverix.xiaozui.target;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.main.MainActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.target.ActionTargetPublish;
import com.briverix.xiaozui.service.target.ModelInTargetPublish;
import com.briverix.xiaozui.service.target.ModelOutTargetPublish;
import com.briverix.xiaozui.service.target.TargetDetail;
import com.briverix.xiaozui.tool.ErrorRet;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class TargetAddTargetAdapter extends ArrayAdapter<TargetDetail> {
	private int resId;
	private BaseActivity mContext;
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	private TargetHandler mHandler;
	private static final int ACTIONID_ADD_TARGET = 0;
	/**
	 * Row of the most recent add tap; doActionAddTargetListRet updates and opens whichever row
	 * this holds when the reply arrives.
	 */
	private int selectedPosition;
	private ArrayList<TargetDetail> targetDetail;

	public TargetAddTargetAdapter(BaseActivity context, int textViewResourceId, ArrayList<TargetDetail> objects, ImageLoader imageLoader) {
		super(context, textViewResourceId, objects);
		resId = textViewResourceId;
		mContext = context;
		this.imageLoader = imageLoader;
		targetDetail = objects;
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		mHandler = new TargetHandler(this);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TargetHolder holder;
		// Rows are recycled: a fresh view has its child views looked up once and kept in a
		// TargetHolder tag, and a reused one takes them from the tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(resId, null);
			holder = new TargetHolder();
			holder.ivTargetIcon = (ImageView) convertView.findViewById(R.id.iv_target_addtarget);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_target_addtarget_title);
			holder.tvContent = (TextView) convertView.findViewById(R.id.tv_target_addtarget_follow);
			holder.btnAdd = (Button) convertView.findViewById(R.id.btn_target_addtarget_add);
			convertView.setTag(holder);
		} else {
			holder = (TargetHolder) convertView.getTag();
		}
		
		holder.tvTitle.setText(getItem(position).getName());
		holder.tvContent.setText(getItem(position).getFollow()+mContext.getResources().getString(R.string.string_target_follow));
		// Both branches set enabled state and text, since a recycled view may still carry the
		// other state from its previous row.
		if(TargetDetail.OPEN == getItem(position).getIs_added()){
			holder.btnAdd.setEnabled(false);
			holder.btnAdd.setText(mContext.getResources().getString(R.string.string_target_has_add));
		}else{
			holder.btnAdd.setEnabled(true);
			holder.btnAdd.setText(mContext.getResources().getString(R.string.string_target_add));
		}
		imageLoader.displayImage(getItem(position).getIcon(), holder.ivTargetIcon, imageOptions);
		// The listener is replaced on every bind so it captures this row's position rather than
		// that of the row the view last showed.
		holder.btnAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectedPosition = position;
				startActionAddTargetList(position);
			}
		});
		return convertView;
	}

	private void startActionAddTargetList(int position) {
		// Without a network connection the tap does nothing; no request is sent.
		if (NetConnect.isOpenNetwork(mContext)) {

			ActionTargetPublish action = new ActionTargetPublish(ACTIONID_ADD_TARGET, mHandler, 
					new ModelOutTargetPublish(getItem(position).getTarget_id(), ModelOutTargetPublish.CLOSE));
			action.startAction();
		}
	}

	public void doActionAddTargetListRet(Bundle data) {
		try {
			PostParam param = (PostParam) data.getSerializable("msg_data");
			if (!ErrorRet.isError(mContext, param.getErrTypeHead(), param.getErrFromHead())) {
				targetDetail.get(selectedPosition).setIs_added(TargetDetail.OPEN);
				// Same update TargetAddTargetActivity makes after the detail screen: for example,
				// 12 followers become 13, and the button shows the added label on redraw.
				targetDetail.get(selectedPosition).setFollow(targetDetail.get(selectedPosition).getFollow()+1);
				notifyDataSetChanged();
				ModelInTargetPublish retData = ActionTargetPublish.getRetPublishFromParam(param);
				MainActivity.checkList = retData.getCheck_list();

				Intent intent = new Intent(mContext, TargetSettingActivity.class);
				intent.putExtra("targetAddDetail", getItem(selectedPosition));
				mContext.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(mContext, mContext.getResources().getString(R.string.string_netconnect_ret_error), Toast.LENGTH_SHORT).show();
		}
	}

	public ArrayList<TargetDetail> getAll() {
		return targetDetail;
	}

	private static class TargetHandler extends Handler {
		private final SoftReference<TargetAddTargetAdapter> myAdapter;

		public TargetHandler(TargetAddTargetAdapter mAdapter) {
			myAdapter = new SoftReference<TargetAddTargetAdapter>(mAdapter);
		}

		@Override
		public void handleMessage(Message msg) {
			TargetAddTargetAdapter adapter = myAdapter.get();
			if (adapter != null) {
				if (msg.arg1 == 0) {
					switch (msg.what) {
					case ACTIONID_ADD_TARGET:
						adapter.doActionAddTargetListRet(msg.getData());
						break;
					default:
						break;
					}
					// The loading indicator is closed only on this success branch; the error
					// branch just shows the error.
					adapter.mContext.closeLoading();
				} else {
					NetConnect.showError(adapter.mContext, msg.arg1);
				}
			}
		}
	}

	class TargetHolder {
		ImageView ivTargetIcon;
		TextView tvTitle;
		TextView tvContent;
		Button btnAdd;
	}

}
