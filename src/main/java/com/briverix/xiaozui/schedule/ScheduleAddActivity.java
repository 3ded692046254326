/*
 * Lets the user build a schedule for themselves from one of several templates. Tapping a grid type
 * loads that template's reminder items from the local database into the list, retitles the page
 * and, for the first three types, draws a progress circle whose target is fixed per type and whose
 * count follows the checked items. The list adapter calls increaseCircle and reduceCircle as items
 * are checked or unchecked. Commit validates the name and the checked items, sends a create
 * request with the current user as executor, and closes the page when the handler reports success.
 */
package com.briverix.xiaozui.schedule;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.database.SQLSelect;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.init.TemplateDetail;
import com.briverix.xiaozui.service.schedule.ActionScheduleCreate;
import com.briverix.xiaozui.service.schedule.ModelOutScheduleCreate;
import com.briverix.xiaozui.tool.CommonConvert;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.tool.RunCircle;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 添加计划：选择计划类型（模板id为类型序号加1），勾选提醒项并命名，为自己创建计划，成功后关闭页面
 */
public class ScheduleAddActivity extends BaseActivity {

	/**
	 * Request code passed to ActionScheduleCreate; it comes back as msg.what in the handler.
	 */
	private static final int ACTION_SCHEDULE_CREATE = 0;
	/**
	 * Template ids as strings; selectTemplate makes them from grid position plus one, so "1" is
	 * the first grid entry and "5" the fifth.
	 */
	private  String TEMPLETE_DRINK = "1";
	private  String TEMPLETE_FRIUTS = "2";
	private  String TEMPLETE_MEAL = "3";
	private  String TEMPLETE_SLEEP = "4";
	private  String TEMPLETE_YSY = "5";

	private GridView mGvType;// 计划类型
	private EditText mEtShceduleName;// 计划名称
	private LinearLayout mLvCircleContainer;// 圆形进度布局
	private TextView mTvCircleTip;// 进度提示说明
	private ListView mLvShceduleList;// 提醒项列表
	private Button mBtnCommit;// 提交按钮
	private RunCircle runCircle;
	private String templateId;
	private ArrayList<TemplateDetail> detailList;

	/**
	 * Replies arrive here on the main thread: arg1 of 0 means the request succeeded, and the reply
	 * is dispatched by msg.what before the progress dialog is dismissed; any other arg1 is an
	 * error code handed to NetConnect.showError.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.arg1 == 0) {
				switch (msg.what) {
				case ACTION_SCHEDULE_CREATE:
					doActionScheduleCreateRet(msg.getData());
					break;
				default:
					break;
				}
				NetConnect.dismissDialog(ScheduleAddActivity.this);
			} else {
				NetConnect.showError(ScheduleAddActivity.this, msg.arg1);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schedule_add);
		// Views must be looked up before listeners are attached, and selectTemplate below uses
		// runCircle and the list, so both calls have to come first.
		initWidgets();
		initListener();
		// 默认选中第一种类型
		selectTemplate(0);
	}

	private void initWidgets() {
		mGvType = (GridView) findViewById(R.id.gv_schedule_add);
		mEtShceduleName = (EditText) findViewById(R.id.et_shedule_add_name);
		mLvCircleContainer = (LinearLayout) findViewById(R.id.lv_schedule_add_middle);
		mTvCircleTip = (TextView) findViewById(R.id.tv_schedule_add_tip);
		mLvShceduleList = (ListView) findViewById(R.id.lv_schedule_add_list);
		mBtnCommit = (Button) findViewById(R.id.btn_schedule_add_commit);
		// The progress circle is not in the layout; it is created here and added to the container
		// at 140dp square, centred horizontally.
		runCircle = new RunCircle(this);
		mLvCircleContainer.setGravity(Gravity.CENTER_HORIZONTAL);
		mLvCircleContainer.addView(runCircle, new ViewGroup.LayoutParams(
				CommonConvert.dip2px(this, 140), CommonConvert.dip2px(this, 140)));
		// The grid's entries come from the scheduleType array, and their order defines the
		// template ids, since position 0 becomes template "1".
		mGvType.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.scheduleType)));
	}

	private void initListener() {
		mGvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectTemplate(position);
			}
		});
		mBtnCommit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActionScheduleCreate();
			}
		});
	}

	/**
	 * 选择计划类型：从本地模板读出提醒项（默认全部勾选），睡眠和YSY不显示进度圆
	 */
	private void selectTemplate(int position) {
		// Example: tapping position 3 gives templateId "4", the sleep type, which hides the circle
		// below.
		templateId = String.valueOf(position + 1);
		// The title array is indexed by the same position, so it needs at least as many entries as
		// scheduleType.
		setActionBarTitle(getResources().getStringArray(R.array.scheduleAddTitle)[position]);
		// detailList is kept in a field because commit sends every item in it, with each item's
		// open flag as the adapter leaves it.
		detailList = SQLSelect.queryDetailList(this, templateId);
		mLvShceduleList.setAdapter(new ScheduleDetailAdapter(this,
				R.layout.lv_schedule_detail_item, detailList, templateId,
				ScheduleDetailAdapter.SCHEDULE_ADD));
		if (templateId.equals(TEMPLETE_SLEEP) | templateId.equals(TEMPLETE_YSY)) {
			runCircle.setVisibility(View.GONE);
			mTvCircleTip.setVisibility(View.GONE);
		} else {
			runCircle.setVisibility(View.VISIBLE);
			mTvCircleTip.setVisibility(View.VISIBLE);
			// 目标数与详情页相同：喝水8，水果3，三餐3
			float max = 2.0F;
			if (templateId.equals(TEMPLETE_DRINK)) {
				max = 8.0F;
			} else if (templateId.equals(TEMPLETE_FRIUTS) | templateId.equals(TEMPLETE_MEAL)) {
				max = 3.0F;
			}
			// The circle starts at the item count, since every item starts checked. Example: drink
			// has a target of 8; if its template holds 5 items, the circle starts at 5 of 8.
			runCircle.setProcess(max, detailList.size());
			// The tip text is looked up from the database for this template and the current count,
			// so it changes as the count changes.
			mTvCircleTip.setText(SQLSelect.queryScheduleDescription(this, templateId, detailList.size()));
			runCircle.start();
		}
	}

	/**
	 * 提醒项勾选后进度圆进度增加
	 */
	public void increaseCircle(int templeteId) {
		// Adds one to the circle's current count without capping it at the target, then refreshes
		// the tip with the new count truncated to an int.
		runCircle.setProcess(runCircle.getCurrentNum() + 1);
		mTvCircleTip.setText(SQLSelect.queryScheduleDescription(this,
				String.valueOf(templeteId), (int) runCircle.getCurrentNum()));
		runCircle.start();
	}

	/**
	 * 提醒项取消勾选后进度圆进度减少
	 */
	public void reduceCircle(int templeteId) {
		// Mirror of increaseCircle: takes one away, with no lower bound here, and refreshes the
		// tip and animation.
		runCircle.setProcess(runCircle.getCurrentNum() - 1);
		mTvCircleTip.setText(SQLSelect.queryScheduleDescription(this,
				String.valueOf(templeteId), (int) runCircle.getCurrentNum()));
		runCircle.start();
	}

	/**
	 * 为自己创建计划：名称不能为空，至少勾选一项
	 */
	private void startActionScheduleCreate() {
		// With no network the method returns at once and nothing is sent.
		if (!NetConnect.isOpenNetwork(this)) {
			return;
		}
		// The name is trimmed, so a name made only of spaces counts as empty and is rejected.
		String name = String.valueOf(mEtShceduleName.getText()).trim();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(this, getResources().getString(R.string.string_schedule_add_notitle),
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The schedule is created open, with the logged-in user as its only executor.
		ModelOutScheduleCreate create = new ModelOutScheduleCreate(templateId, name,
				ModelOutScheduleCreate.OPEN);
		create.addExcutor(AppInfo.userId);
		int openSize = 0;
		// All items are sent, unchecked ones included with their closed flag; openSize only counts
		// the checked ones for the check below.
		for (TemplateDetail tempDetail : detailList) {
			create.addTemplateDetail(tempDetail.getTemplate_detail_id(),
					tempDetail.getRemind_time(), tempDetail.getIs_open());
			if (tempDetail.getIs_open() == TemplateDetail.OPEN) {
				openSize++;
			}
		}
		// A schedule with no checked item is refused locally and never reaches the server.
		if (openSize == 0) {
			Toast.makeText(this, getResources().getString(R.string.string_schedule_nodetail),
					Toast.LENGTH_SHORT).show();
			return;
		}
		ActionScheduleCreate action = new ActionScheduleCreate(ACTION_SCHEDULE_CREATE,
				handler, create);
		action.startAction();
	}

	private void doActionScheduleCreateRet(Bundle data) {
		// The action puts its reply under the key "msg_data" as a PostParam.
		PostParam param = (PostParam) data.getSerializable("msg_data");
		try {
			// The page closes only when ErrorRet finds no error in the reply headers; on an error,
			// or when the reply cannot be parsed as JSON, it stays open so the user can retry.
			if (!ErrorRet.isError(this, param.getErrTypeHead(), param.getErrFromHead())) {
				// 返回计划列表，列表在onResume中重新请求
				finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Umeng page timing, paired with MobclickAgent.onResume below.
	 */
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
