/*
 * Creates a schedule from a ScheduleTemplate passed in the Intent under "TEMPLATE_LIST". onCreate
 * reads the template, titles the action bar and starts a friend-list request on a worker thread.
 * The reply fills a grid where friends are tapped to pick executors. Commit builds a create
 * request from the template id, the typed name, the picked friends and optionally the user, and
 * sends it when online. Commit then stores the template in the local database if it is absent.
 * Both replies reach mHandler keyed by msg.what, and a successful create closes the screen.
 */
package com.briverix.xiaozui.find;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.database.DataUtil;
import com.briverix.xiaozui.database.SQLSelect;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.friend.ActionFriendLists;
import com.briverix.xiaozui.service.friend.Friend;
import com.briverix.xiaozui.service.init.ScheduleTemplate;
import com.briverix.xiaozui.service.init.TemplateDetail;
import com.briverix.xiaozui.service.schedule.ActionScheduleCreate;
import com.briverix.xiaozui.service.schedule.ModelOutScheduleCreate;
import com.briverix.xiaozui.tool.ErrorRet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 
 * ClassName:FindPlanActivity Desc: 添加计划页面
 */
public class FindPlanActivity extends BaseActivity {

	/**
	 * Request ids that come back as msg.what so mHandler can tell the two replies apart.
	 */
	private static final int ACTIONID_SCHEDULE_CREATE = 2; // 添加计划
	private static final int ACTIONID_FRIEND_LIST = 1;
	private Button mBtnCommit;
	private ScheduleTemplate template;
	private CheckBox cbPlanForMyself;
	private EditText tvPlanName;
	
	private GridView gridFriend;
	private FindPlanFriendAdapter adapter;
	private ArrayList<TemplateDetail> detailList = null;
	
	private ListView lvScheduleList; // 计划列表
	/**
	 * 请求网络操作返回结果
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// A zero arg1 is success; any other value goes to showError as the error code, and the
			// dialog is left as is.
			if (msg.arg1 == 0) {
				switch (msg.what) {
				case ACTIONID_FRIEND_LIST:
					doActionFriendList(msg.getData());
					break;
				case ACTIONID_SCHEDULE_CREATE:
					doActionScheduleCreate(msg.getData());
					break;

				default:
					break;

				}
				NetConnect.dismissDialog(FindPlanActivity.this);
			} else {
				NetConnect.showError(FindPlanActivity.this, msg.arg1);
			}
		}
	};
	
	private AdapterView.OnItemClickListener gridFriendListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			
		}

	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_plan);
		// This must come first, because initWidgets and initScheduleAdapter both dereference
		// template.
		getTemplateList();
		initWidgets();
		initListeners();
		initScheduleAdapter();
		requestFriends();
	}
	
	/** 
     * 在Activity的onResume中调用mobclickAgent的onResume函数
     */
	@Override
	protected void onResume() {
		//在开始计时进行统计
		super.onResume();
		MobclickAgent.onResume(this);
		
	}
	
	/** 
	 * 在Activity的onPause中调用mobclickAgent的onPause函数
	 */
	@Override
	protected void onPause() {
		// 结束计时
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 从Intent中取得传过来的计划模板
	 */
	private void getTemplateList() {

		template = (ScheduleTemplate) getIntent().getSerializableExtra(
				"TEMPLATE_LIST");
	}
	
	/**
	 * 初始化控件
	 */
	private void initWidgets() {
		// For a template titled "X", the title becomes "添加X计划".
		String planTitle="添加"+template.getTitle()+"计划";
		getActionBar().setTitle(planTitle);
		lvScheduleList = (ListView) findViewById(R.id.lv_find_plan);
		tvPlanName = (EditText) findViewById(R.id.et_find_plan_name);
		cbPlanForMyself = (CheckBox) findViewById(R.id.cb_find_isopen_myself);
		gridFriend=(GridView) findViewById(R.id.grid_find_plan_friend);
		mBtnCommit = (Button) findViewById(R.id.btn_find_plan_commit);
	}
	
	/**
	 * 初始化监听器
	 */
	private void initListeners() {
		mBtnCommit.setOnClickListener(commitLisener);
		
	}

	private void initScheduleAdapter(){

		if (detailList == null) {
			detailList = new ArrayList<TemplateDetail>();
		}
		detailList = template.getTemplate_detail_list();
	}
	
	/**
	 * 处理得到的好友请求
	 * 
	 * @param data
	 */
	private void doActionFriendList(Bundle data) {
		PostParam param = (PostParam) data.getSerializable("msg_data");
		try {
			// The grid is filled only when ErrorRet.isError reports no error.
			if (!ErrorRet.isError(this, param.getErrTypeHead(),
					param.getErrFromHead())) {
				// 好友列表请求成功
				ArrayList<Friend> friends = ActionFriendLists
						.getRetFriendListsFromParam(param);

				// This is the only place adapter is assigned, so it stays null until a successful
				// friend reply; the commit listener checks for that.
				adapter = new FindPlanFriendAdapter(this, friends);
				gridFriend.setAdapter(adapter);
				gridFriend.setOnItemClickListener(gridFriendListener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 处理创建计划请求的返回结果
	 * 
	 * @param data
	 */
	private void doActionScheduleCreate(Bundle data) {
		PostParam scheduleParam = (PostParam) data.getSerializable("msg_data");
		try {
			// On any server error the screen stays open so the user can retry.
			if (!ErrorRet.isError(this, scheduleParam.getErrTypeHead(),
					scheduleParam.getErrFromHead())) {
				// 计划添加成功后关闭页面
				finish();				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 请求网络上的好友数据
	 */
	private void requestFriends() {
		// The network check and the request start run off the UI thread; the result comes back
		// through mHandler.
		new Thread(new Runnable() {

			@Override
			public void run() {
				// 是否联网
				if (NetConnect.isOpenNetwork(FindPlanActivity.this)) {
					ActionFriendLists action = new ActionFriendLists(
							ACTIONID_FRIEND_LIST, mHandler);
					action.startAction();
				}
			}
		}).start();
	}
	
	/**
	 * 按计划添加事件监听器
	 */
	protected View.OnClickListener commitLisener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (NetConnect.isOpenNetwork(FindPlanActivity.this)) {
				// Built from the template id and whatever text the name field holds, which may be
				// empty.
				ModelOutScheduleCreate create = new ModelOutScheduleCreate (template.getTemplate_id(),
						String.valueOf(tvPlanName.getText()),
						1);
				// 好友列表尚未加载时没有可选的执行人
				ArrayList<String> executorIds = adapter != null ? adapter.getExecutorIds() : null;
				// Each friend id selected in the grid is added as an executor, in selection order.
				if (executorIds != null && executorIds.size() > 0) {
		            for (int i = 0; i < executorIds.size(); i++) {
		            	create.addExcutor(executorIds.get(i));
		            }
		        }
				// The checkbox adds the current user as one more executor.
				if (cbPlanForMyself.isChecked()) {
					create.addExcutor(AppInfo.userId);
				}
				// A null executor list is treated as nobody chosen. The code shows a toast and
				// returns before sending, which also skips the template-storage step below.
				if (create.getExecutor_list() == null) {
					Toast.makeText(FindPlanActivity.this, 
							getResources().getString(R.string.string_schedule_add_who), 
							Toast.LENGTH_SHORT).show();
					return;
				}
				ActionScheduleCreate action = new ActionScheduleCreate(
						ACTIONID_SCHEDULE_CREATE, mHandler,create);
				 action.startAction();
			}
			// Runs whether or not the network was available. The template is inserted only if its
			// id is not already stored, so repeated commits do not duplicate it.
			List<String> templateIds = SQLSelect.queryTemplateIds(FindPlanActivity.this);
			if (!templateIds.contains(template.getTemplate_id())) {
				insertTable();
			}
		}
	};
	
	/**
	 * 向sqlite中插入模板数据
	 */
	private void insertTable() {
		// insertSchedule takes a list, so the single template is wrapped in a one-element list.
		ArrayList<ScheduleTemplate> scheduleTemplateList = new ArrayList<ScheduleTemplate>();
		scheduleTemplateList.add(template);
		DataUtil.insertSchedule(this, scheduleTemplateList);
	}
}
