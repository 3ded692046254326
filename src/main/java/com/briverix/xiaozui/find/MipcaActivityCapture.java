/*
 * Lets the user type the code printed on a product and looks it up on the server. The button
 * starts an ActionScheduleProduct request whose reply arrives on mHandler, which routes it by
 * action id to doActionScheduleProduct. A reply carrying a schedule template opens
 * FindPlanActivity with that template; one without opens FindNothingActivity. Either way this
 * screen then closes.
 */
package com.briverix.xiaozui.find;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.init.ScheduleTemplate;
import com.briverix.xiaozui.service.schedule.ActionScheduleProduct;
import com.briverix.xiaozui.service.schedule.ModelOutScheduleProduct;
import com.briverix.xiaozui.tool.ErrorRet;

import org.json.JSONException;

/**
 * 
 * ClassName:MipcaActivityCapture 
 * Desc: 扫描商品。没有扫码库，改为输入商品上的编码：查到计划模板时进入添加计划页面，查不到时进入无相关产品页面
 */
public class MipcaActivityCapture extends BaseActivity {

	/**
	 * Sent with the request and echoed back as msg.what, so the handler can tell which reply
	 * arrived.
	 */
	private static final int ACTIONID_SCHEDULE_PRODUCT = 0;
	private EditText mEtCode;										// 商品编码
	private Button mBtnCommit;

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// An arg1 of zero means the reply data can be processed; any other value is an error
			// code passed to NetConnect.showError instead.
			if (msg.arg1 == 0) {
				switch (msg.what) {
				case ACTIONID_SCHEDULE_PRODUCT:
					doActionScheduleProduct(msg.getData());
					break;
				default:
					break;
				}
				NetConnect.dismissDialog(MipcaActivityCapture.this);
			} else {
				NetConnect.showError(MipcaActivityCapture.this, msg.arg1);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_capture);
		initWidget();				//初始化控件
		initListeners();			//初始化监听器
	}

	/**
	 * 初始化控件
	 */
	private void initWidget() {
		setActionBarTitle(R.string.string_find_capture_title);
		mEtCode = (EditText) findViewById(R.id.et_find_capture_code);
		mBtnCommit = (Button) findViewById(R.id.btn_find_capture_commit);
	}

	/**
	 * 初始化Listeners
	 */
	private void initListeners() {
		mBtnCommit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no open network the tap does nothing; the code is trimmed, so spaces typed
				// around it are not sent.
				if (NetConnect.isOpenNetwork(MipcaActivityCapture.this)) {
					ActionScheduleProduct action = new ActionScheduleProduct(ACTIONID_SCHEDULE_PRODUCT, mHandler,
							new ModelOutScheduleProduct(String.valueOf(mEtCode.getText()).trim()));
					action.startAction();
				}
			}
		});
	}

	/**
	 * 处理商品查询结果
	 */
	private void doActionScheduleProduct(Bundle data) {
		PostParam param = (PostParam) data.getSerializable("msg_data");
		try {
			// On a server error ErrorRet.isError reports it and the user stays on this screen to
			// retry.
			if (!ErrorRet.isError(this, param.getErrTypeHead(), param.getErrFromHead())) {
				ScheduleTemplate template = ActionScheduleProduct.getRetScheduleProductFromParam(param)
						.getSchedule_template();
				Intent intent;
				if (template != null) {
					intent = new Intent(this, FindPlanActivity.class);
					intent.putExtra("TEMPLATE_LIST", template);
				} else {
					intent = new Intent(this, FindNothingActivity.class);
				}
				startActivity(intent);
				// Closing this screen means going back from the result page skips the code entry.
				finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
