/*
 * Shows an account's growth records. onCreate inflates the growth layout and starts a
 * GrowthThread. If the network is open, that thread starts an ActionAccountGrowth request tagged
 * ACTION_ACCOUNT_GROWTH and bound to the handler. The response comes back as a message, and the
 * handler reads a PostParam from the "msg_data" bundle key. When ErrorRet reports no error, it
 * parses the response into Growth records and logs each record's fields.
 */
package com.briverix.xiaozui.xzgrowth;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.briverix.util.log.LogUtil;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.account.ActionAccountGrowth;
import com.briverix.xiaozui.service.account.Growth;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.tool.ErrorRet;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 用来显示账户的成长记录
 * 
 */
public class GrowthActivity extends Activity {
	/**
	 * 用来显示growth的列表
	 */
	private ListView lvGrowth;
	/**
	 * 成长记录请求的消息类型
	 */
	private final int ACTION_ACCOUNT_GROWTH = 1;
	/**
	 * 处理成长记录请求的返回结果
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only ACTION_ACCOUNT_GROWTH is handled; messages with any other what value fall to
			// default and are ignored.
			switch (msg.what) {
			case ACTION_ACCOUNT_GROWTH:
				Bundle bundle = msg.getData();
				PostParam param = (PostParam) bundle
						.getSerializable("msg_data");
				try {
					// Parsing and logging run only when ErrorRet, given the response's error type
					// and source headers, reports no error.
					if (!ErrorRet.isError(GrowthActivity.this,
							param.getErrTypeHead(), param.getErrFromHead())) {
						// getRetGrowthFromParam can throw JSONException; the catch below only
						// prints the stack trace, so a malformed response leaves nothing parsed.
						ArrayList<Growth> list = ActionAccountGrowth
								.getRetGrowthFromParam(param);
						for (int i = 0; i < list.size(); i++) {
							LogUtil.out("list " + i + " get type is "
									+ list.get(i).getType());
							LogUtil.out("list " + i + " get time is "
									+ list.get(i).getTime());
							LogUtil.out("list " + i + " get detail is "
									+ list.get(i).getDetail());
							LogUtil.out("list " + i + " get related id is "
									+ list.get(i).getRelated_id());
							LogUtil.out("list " + i + " get year start is "
									+ list.get(i).getYear_start());
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_growth);
		lvGrowth = (ListView) findViewById(R.id.lv_growth);
		// The request starts off the UI thread, and its result reaches the UI side only through
		// the handler's messages.
		GrowthThread thread = new GrowthThread();
		thread.start();
	}

	class GrowthThread extends Thread {
		@Override
		public void run() {
			super.run();
			// 如果没有网络，直接返回
			if (!NetConnect.isOpenNetwork(GrowthActivity.this)) {
				return;
			}
			// 发起请求，得到Growth中的值
			ActionAccountGrowth action = new ActionAccountGrowth(
					ACTION_ACCOUNT_GROWTH, handler);
			// 启动请求
			action.startAction();
		}
	}
}
