/*
 * Shows one saved schedule taken from the launching intent's extras, lets the user rename it,
 * switch its items on or off and change their remind times, then sends the result as an edit
 * request. onCreate runs initWidgets, initListener and initData in that order, because initData
 * fills the views that initWidgets looked up and sets up the progress circle created there.
 * ScheduleDetailAdapter draws the items and writes toggles and times straight into the shared
 * detailList. It also calls increaseCircle or reduceCircle back on this activity. The commit
 * button builds the request from detailList, and the reply comes back through the handler, which
 * finishes the activity on success.
 */
package com.briverix.xiaozui.schedule;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.briverix.util.log.LogUtil;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.common.BmpRecycle;
import com.briverix.xiaozui.database.SQLSelect;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.init.TemplateDetail;
import com.briverix.xiaozui.service.schedule.ActionScheduleEdit;
import com.briverix.xiaozui.service.schedule.ModelOutScheduleEdit;
import com.briverix.xiaozui.service.schedule.Schedule;
import com.briverix.xiaozui.tool.AsyncBitmapLoader;
import com.briverix.xiaozui.tool.CircleImageView;
import com.briverix.xiaozui.tool.CommonConvert;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.tool.RunCircle;
import com.briverix.xiaozui.tool.TimeConvert;

import java.util.ArrayList;

public class ScheduleDetailActivity extends BaseActivity {
	/**
	 * Key under which the launching intent stores the Schedule; initData reads it back with this
	 * key.
	 */
	public static String SCHEDULE_DETAIL_LIST = "scheduleDetailList";

	private TextView mTvUesrName;// 用户称谓
	private CircleImageView mIvAvatar;// 用户头像
	private EditText mEtShceduleName;// 计划名称
	private TextView mTvCircleTip;// 进度提示说明
	private ListView mLvShceduleList;// 计划列表
	private Button mBtnCommit;// 提交按钮
	private LinearLayout mLvCircleContainer;// 圆形进度布局
	private LinearLayout mLvSleep;// 睡眠容器
	private TextView mTvRemindTime;// 睡眠时间提醒
	private TextView mTvSleepTip;// 睡眠说明
	private RunCircle runCircle;
	private Schedule scheduleDetail;
	private ArrayList<TemplateDetail> detailList;
	private ScheduleDetailAdapter adapter;
	private AsyncBitmapLoader asyncBitmapLoader;
	private String scheduleName;
	private String scheduleId;
	private String mTemplateId;

	/**
	 * Receives replies from ActionScheduleEdit. When arg1 is 0, the reply is dispatched by what
	 * and the loading dialog is dismissed. Any other arg1 is passed to NetConnect.showError as the
	 * error code, and the dismiss call is skipped.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.arg1 == 0) {
				switch (msg.what) {
				case ACTION_SCHEDULE_EDIT:
					doActionScheduleEditRet(msg.getData());
					break;
				default:
					break;
				}
				NetConnect.dismissDialog(ScheduleDetailActivity.this);
			} else {
				NetConnect.showError(ScheduleDetailActivity.this, msg.arg1);
			}
		}
	};

	/**
	 * Request code handed to ActionScheduleEdit and matched again in the handler's switch.
	 */
	private final int ACTION_SCHEDULE_EDIT = 0;
	/**
	 * Template ids are compared as strings with equals, so Schedule.getTemplate_id() must return
	 * exactly these texts; ids 4 and 5 hide the progress circle.
	 */
	private  String TEMPLETE_DRINK = "1";
	private  String TEMPLETE_FRIUTS = "2";
	private  String TEMPLETE_MEAL = "3";
	private  String TEMPLETE_SLEEP = "4";
	private  String TEMPLETE_YSY = "5";

	/**
	 * Value of is_open that marks an item as switched on.
	 */
	private static final int OPEN = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schedule_detail);
		initWidgets();
		initListener();
		initData();
	}

	/**
	 * initWidgets:(初始化控建). <br/>
	 */
	private void initWidgets() {
		mTvUesrName = (TextView) findViewById(R.id.tv_schedule_detail_relationship);
		mIvAvatar = (CircleImageView) findViewById(R.id.iv_schedule_detail_avatar);
		mEtShceduleName = (EditText) findViewById(R.id.ev_schedule_detail_name);
		mLvCircleContainer = (LinearLayout) findViewById(R.id.lv_schedule_detail_circle);
		mTvCircleTip = (TextView) findViewById(R.id.tv_schedule_detail_detail_complete);
		mLvShceduleList = (ListView) findViewById(R.id.lv_schedule_detail_list);
		mLvSleep = (LinearLayout) findViewById(R.id.lv_schedule_detail_sleep);
		mTvRemindTime = (TextView) findViewById(R.id.tv_schedule_detail_sleep_time);
		mTvSleepTip = (TextView) findViewById(R.id.tv_schedule_detail_sleep_tip);
		mBtnCommit = (Button) findViewById(R.id.btn_schedule_detail_commit);
		runCircle = new RunCircle(this);
		mLvCircleContainer.setGravity(Gravity.CENTER_HORIZONTAL);
		// The circle is created in code rather than in the layout and added as a centred square
		// 140dp on each side.
		mLvCircleContainer.addView(runCircle, new ViewGroup.LayoutParams(
				CommonConvert.dip2px(this, 140), CommonConvert.dip2px(this, 140)));
		asyncBitmapLoader = new AsyncBitmapLoader(this,
				getString(R.string.path_image));

	}

	private void initListener() {
		mBtnCommit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActionScheduleEdit();
			}
		});
	}

	private void initData() {
		Bundle extras = this.getIntent().getExtras();
		// Precondition: the extras must exist and hold a Schedule under SCHEDULE_DETAIL_LIST, and
		// its template id must be non-null for the checks below.
		scheduleDetail = (Schedule) extras.get(SCHEDULE_DETAIL_LIST);
		// set title
		mTemplateId = scheduleDetail.getTemplate_id();
		setActionBarTitle(scheduleDetail.getTitle());
		// set relationShip
		mTvUesrName.setText(scheduleDetail.getCreator_name());
		// set avatar
		if (scheduleDetail.getCreator_avatar() != null) {
			// The image loaded is the creator avatar at 60x60.
			setBitmap(mIvAvatar, scheduleDetail.getCreator_avatar(), R.drawable.view_avatar, 60,
					60);
		}
		// set scheduleName
		scheduleName = scheduleDetail.getName();
		mEtShceduleName.setText(scheduleName);

		// set scheduleList
		detailList = scheduleDetail.getDetail_list();
		scheduleId = scheduleDetail.getSchedule_id();

		String templeteId = scheduleDetail.getTemplate_id();
		// 初始化adapter
		adapter = new ScheduleDetailAdapter(this,
				R.layout.lv_schedule_detail_item, detailList,
				scheduleDetail.getTemplate_id(), ScheduleDetailAdapter.SCHEDULE_DETAIL);
		// The adapter holds the same detailList as this activity, so the edits users make in rows
		// are what startActionScheduleEdit sends. SCHEDULE_DETAIL makes toggles call back into
		// increaseCircle and reduceCircle.
		mLvShceduleList.setAdapter(adapter);
		// Must come after setAdapter, because the height is measured through the adapter's rows.
		setListViewHeight(mLvShceduleList);
		LogUtil.out("templateID"+templeteId);
		LogUtil.out(String.valueOf(mLvSleep.getVisibility()));
		// 睡眠和YSY模板为特殊情况，不显示进度圆
		if (templeteId.equals(TEMPLETE_SLEEP)
				| templeteId.equals(TEMPLETE_YSY)) {
			
			// Both ids skip the circle and its tip, but only the sleep template shows the sleep
			// block. The sleep block shows only the first item's remind time, and an empty or null
			// list leaves that text unchanged.
			if(templeteId.equals(TEMPLETE_SLEEP))
			{
				mLvSleep.setVisibility(View.VISIBLE);
			}
			
			runCircle.setVisibility(View.GONE);
			mTvCircleTip.setVisibility(View.GONE);
			if (detailList != null && detailList.size() > 0) {
				mTvRemindTime.setText(TimeConvert.getDayTime(detailList.get(0)
						.getRemind_time()));
			}
		} else {
			// check open items
			int currentNum = 0;
			// Counts the items already switched on; for example, 3 open items out of 8 start the
			// circle at 3.
			for (TemplateDetail tempItem : scheduleDetail.getDetail_list()) {
				if (tempItem.getIs_open() == OPEN) {
					currentNum++;
				}
			}
			initRunCircle(currentNum, templeteId);
		}
	}

	/**
	 * Fixes the list height to the sum of all row heights so every row is shown without the list
	 * scrolling. Each row is built fresh with a null convertView and measured unconstrained, for
	 * example three 120px rows with a 2px divider give 3×120 + 2×2 = 364px.
	 */
	private void setListViewHeight(ListView listView) { 
        // 获取ListView对应的Adapter 
		ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) { 
            return; 
        } 
        int totalHeight = 0; 
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目 
            View listItem = listAdapter.getView(i, null, listView); 
            // 计算子项View 的宽高 
            listItem.measure(0, 0);  
            // 统计所有子项的总高度 
            totalHeight += listItem.getMeasuredHeight();  
        } 
 
        ViewGroup.LayoutParams params = listView.getLayoutParams(); 
        // Dividers sit only between rows, hence count − 1; a single row adds no divider height.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)); 
        // listView.getDividerHeight()获取子项间分隔符占用的高度 
        // params.height最后得到整个ListView完整显示需要的高度 
        listView.setLayoutParams(params); 
    } 

	/**
	 * initRunCircle:(初始化进度圆). <br/>
	 * 
	 * @param currentNum
	 *            已勾选项数
	 * @param templateId
	 *            便签类型
	 */
	private void initRunCircle(int currentNum, String templateId) {
		// Picks settings per template: the first setProcess argument is 8 for drink, 3 for fruit
		// and meal, and 2 for any other id, paired with the open-item count. Any unknown id falls
		// into the last branch. The tip text takes the template colour, and the circle runs from
		// white to a template end colour.
		int color;
		int startColor;
		int endColor;
		if (templateId.equals(TEMPLETE_DRINK)) {
			runCircle.setProcess(8.0F, currentNum);
			color = getResources().getColor(R.color.color_drink_green);
			startColor = getResources().getColor(R.color.color_white);
			endColor = getResources().getColor(R.color.color_drink_end);

		} else if (templateId.equals(TEMPLETE_FRIUTS)) {
			runCircle.setProcess(3.0F, currentNum);
			color = getResources().getColor(R.color.color_fruit_red);
			startColor = getResources().getColor(R.color.color_white);
			endColor = getResources().getColor(R.color.color_fruit_end);

		} else if (templateId.equals(TEMPLETE_MEAL)) {
			runCircle.setProcess(3.0F, currentNum);
			color = getResources().getColor(R.color.color_meal_orange);
			startColor = getResources().getColor(R.color.color_white);
			endColor = getResources().getColor(R.color.color_meal_end);

		} else {
			runCircle.setProcess(2.0F, currentNum);
			color = getResources().getColor(R.color.color_ysy_yellow);
			startColor = getResources().getColor(R.color.color_white);
			endColor = getResources().getColor(R.color.color_ysy_yellow);
		}
		// The tip text is looked up for this exact count, so it changes each time an item is
		// toggled.
		getDescription(templateId,currentNum);
		mTvCircleTip.setTextColor(color);
		runCircle.setStartColor(startColor);
		runCircle.setEndColor(endColor);
		// Started only after the process value and both colours are set.
		runCircle.start();
	}

	/**
	 * 获取进度圆底部说明
	 * 
	 * @param templeteId
	 * @param currentNum
	 */
	private void getDescription(String templeteId,int currentNum) {
		// Queries the local database with the template id and the open-item count.
		String description = SQLSelect.queryScheduleDescription(this,
				templeteId, currentNum);
		mTvCircleTip.setText(description);
	}
	/**
	 * 便签测项勾选后进度圆进度增加
	 * 
	 * @param templeteId 对应便签类型
	 */
	public void increaseCircle(String templeteId) {
		// Called by the adapter when a row's checkbox becomes checked. It adds one to the circle's
		// count, for example 2 to 3, then fetches the tip for 3 and restarts the circle. This also
		// runs for sleep and template 5, whose circle is hidden.
		if (runCircle != null) {
			runCircle.setProcess(runCircle.getCurrentNum() + 1);
			getDescription(templeteId, (int) runCircle.getCurrentNum());
			runCircle.start();
		}
	}
	/**
	 * 便签测项非勾选后进度圆进度减少
	 * 
	 * @param templeteId 对应便签类型
	 */
	public void reduceCircle(String templeteId) {
		// Mirror of increaseCircle for an unchecked row: the count drops by one, for example 3 to
		// 2, and the tip and animation follow.
		if (runCircle != null) {
			runCircle.setProcess(runCircle.getCurrentNum() - 1);
			getDescription(templeteId, (int) runCircle.getCurrentNum());
			runCircle.start();
		}
	}
	
	private void startActionScheduleEdit() {
		// Without a network, returns before anything is built or sent.
		if (!NetConnect.isOpenNetwork(this)) {
			return;
		}
		ModelOutScheduleEdit data = new ModelOutScheduleEdit(scheduleId);
		// The schedule as a whole is always sent as open.
		data.setIs_open(OPEN);// 默认
		int openSize = 0;
		// Every item is added with its id, remind time and open flag, whether it is open or not.
		for (TemplateDetail tempDetail : detailList) {
			LogUtil.out("tempDetail.getTemplate_detail_id():"
					+ tempDetail.getTemplate_detail_id()+"-"+tempDetail.getRemind_time());
			data.setDetail_list(tempDetail.getTemplate_detail_id(),
					tempDetail.getRemind_time(), tempDetail.getIs_open());
			if(tempDetail.getIs_open() == OPEN)
			{
				openSize++;
			}
		}
		
		// At least one item must be open; otherwise a toast is shown and no request is sent.
		if(openSize == 0)
		{
			Toast.makeText(this,
					getResources().getString(R.string.string_schedule_nodetail),
					Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The name is sent only when the trimmed field differs from the loaded name; "Water" and "
		// Water " count as equal, so no name is set.
		if (!scheduleName.equals(String.valueOf(mEtShceduleName.getText())
				.trim())) {
			data.setName(String.valueOf(mEtShceduleName.getText()).trim());
		}

		ActionScheduleEdit action = new ActionScheduleEdit(ACTION_SCHEDULE_EDIT,
				handler, data);
		// The reply arrives later through handler with what set to ACTION_SCHEDULE_EDIT.
		action.startAction();

	}

	private void doActionScheduleEditRet(Bundle data) {
		// Reads the PostParam stored under msg_data and finishes the activity only if ErrorRet
		// reports no error. Any exception while reading, such as a missing or wrongly typed
		// payload, shows the disconnect toast instead.
		try {
			PostParam param = (PostParam) data
					.getSerializable("msg_data");
			if (!ErrorRet.isError(this, param.getErrTypeHead(),
					param.getErrFromHead())) {
				finish();
			}
		} catch (Exception e) {
			Toast.makeText(
					this,
					getResources().getString(
							R.string.string_netconnect_disconnect),
					Toast.LENGTH_SHORT).show();
		}
	}

	private void setBitmap(ImageView imageView, String imagePath,
			int defaultView, int width, int hight) {
		if (imageView == null) {
			return;
		}
		try {
			LogUtil.out("loadimage");
			// Only a bitmap returned right away replaces the current image, after the old one is
			// passed to BmpRecycle. OutOfMemoryError is caught with other failures, so a failed
			// load leaves the screen running.
			Bitmap bitmap = loadBitmap(imageView, imagePath, width, hight);
			if (bitmap != null) {
				BmpRecycle.recycle(imageView);
				imageView.setImageBitmap(bitmap);
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Bitmap loadBitmap(ImageView mealPhoto, String picturePath,
			int width, int hight) {
		Bitmap bitmap = asyncBitmapLoader.loadBitmap(mealPhoto, picturePath,
				width, hight);
		return bitmap;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the MobclickAgent.onResume call in onResume so the analytics agent can track
		// this page's session.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		LogUtil.out(String.valueOf(mLvSleep.getVisibility()));
	}

}
