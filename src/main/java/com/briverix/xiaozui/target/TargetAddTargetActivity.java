/*
 * Lists the targets of one TargetGroup, received as the targetList extra, and lets the user open
 * any of them in a detail screen. When the detail screen returns data, the matching row is marked
 * added and its follower count raised by one. On finish the possibly changed list is written back
 * into the group and returned to the caller under the same targetList key.
 */
package com.briverix.xiaozui.target;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;
import com.briverix.util.log.LogUtil;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.service.target.TargetGroup;

public class TargetAddTargetActivity extends BaseActivity{
	
	private ListView mLvTargetList;
	private TargetAddTargetAdapter myTargetAdapter;
	private TargetGroup group;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_target_addtarget);
		
		initWidgets();
		initListeners();
		initData();
		
	}
	
	private void initWidgets() {
		mLvTargetList = (ListView) findViewById(R.id.lv_target_addtarget_list);
	}

	private void initListeners() {
		mLvTargetList.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
		mLvTargetList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(TargetAddTargetActivity.this, TargetAddTargetDetailActivity.class);
				intent.putExtra("targetDetail", myTargetAdapter.getItem(position));
				intent.putExtra("targetPosition", position);
				// The position travels with the request and comes back in the result, which is how
				// onActivityResult knows which row to update.
				startActivityForResult(intent, REQUEST_CODE_ADD);
			}
		});
	}

	private void initData() {
		if(getIntent().getSerializableExtra("targetList")!=null){
			group = (TargetGroup) getIntent().getSerializableExtra("targetList");
			myTargetAdapter = new TargetAddTargetAdapter(this, R.layout.lv_target_addtarget, group.getTarget_list(), imageLoader);
			mLvTargetList.setAdapter(myTargetAdapter);
		}
		setActionBarTitle(R.string.string_target_addtarget_title);
	}
	
	private final int REQUEST_CODE_ADD = 0;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.out("onActivityResult");
		LogUtil.out("data:"+data);
		// Any result code is accepted as long as data is present; a missing position falls back to
		// row 0. Example: a row showing 12 followers becomes added with 13.
		if (requestCode == REQUEST_CODE_ADD && data!=null) {
			int position = data.getIntExtra("targetPosition", 0);
			myTargetAdapter.getItem(position).setIs_added(1);
			myTargetAdapter.getItem(position).setFollow(myTargetAdapter.getItem(position).getFollow()+1);
			myTargetAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void finish() {
		if(myTargetAdapter!=null && myTargetAdapter.getAll()!=null){
			group.setTarget_list(myTargetAdapter.getAll());
			Intent intent = new Intent();
			intent.putExtra("targetList", group);
			// The result must be set before super.finish so it reaches the caller; if no list was
			// received, no result is set.
			setResult(RESULT_OK, intent);
		}
		super.finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
