/*
 * Feedback form whose action-bar button sends the typed text through ActionInitFeedback. The
 * handler checks the reply's error header, then shows a success toast and closes the screen. A
 * failed request is passed to NetConnect.showError instead. Umeng analytics is told of each resume
 * and pause.
 */
package com.briverix.xiaozui.own;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.init.ActionInitFeedback;
import com.briverix.xiaozui.service.init.ModelOutInitFeedback;
import com.briverix.xiaozui.tool.ErrorRet;

import org.json.JSONException;

public class SuggestionActivity extends BaseActivity {
	
	private EditText etSuggestion;
	
	/**
	 * Tags the feedback request; the handler compares it with msg.what.
	 */
	private static final int ACTIONID_FEEDBACK = 9;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggestion);
		initWidgets();
	}
	
	/**
	 * 分析统计
	 */
	@Override
	protected void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The item's action view is the custom button, so taps reach the button's listener rather
		// than onOptionsItemSelected.
		MenuItem settingsItem = menu.add("提交");

		Button btnSubmit = new Button(this);
		btnSubmit.setText("提交");
		btnSubmit.setBackgroundResource(R.drawable.selector_button_actionbar);
		btnSubmit.setTextSize(15);
		btnSubmit.setTextColor(getResources().getColor(android.R.color.white));
		settingsItem.setActionView(btnSubmit);
		settingsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitSuggestion();
			}
		});

		return true;
	}
	
	private void submitSuggestion(){
		// The text is not trimmed, so input of only spaces passes the empty check and is sent.
		String suggestion = String.valueOf(etSuggestion.getText());
		if(TextUtils.isEmpty(suggestion)){
			Toast.makeText(this, R.string.string_own_suggestion_no_data, Toast.LENGTH_LONG).show();
		}else{
			ModelOutInitFeedback model = new ModelOutInitFeedback(suggestion);
			// If the device is offline, isOpenNetwork has already shown a toast and nothing is
			// sent.
			if(NetConnect.isOpenNetwork(this)){
				ActionInitFeedback action = new ActionInitFeedback(ACTIONID_FEEDBACK, handler, model);
				action.startAction();
			}
		}
	}
	
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// arg1 0 means the request completed; any other value is an error code for
			// NetConnect.showError.
			if(msg.arg1 == 0){
				PostParam pp = (PostParam)msg.getData().getSerializable("msg_data");
				try {
					if(!ErrorRet.isError(SuggestionActivity.this, pp.getErrTypeHead(), pp.getErrFromHead())){
						// msg.what is checked only after the error check, and ids other than
						// ACTIONID_FEEDBACK are ignored.
						switch(msg.what){
						case ACTIONID_FEEDBACK:
							Toast.makeText(SuggestionActivity.this, R.string.string_own_suggestion_success, Toast.LENGTH_LONG).show();
							finish();
							break;
							default:
								break;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				NetConnect.showError(SuggestionActivity.this, msg.arg1);
			}
		}
	};
	
	private void initWidgets(){
		etSuggestion = (EditText)findViewById(R.id.et_own_suggestion);
		
		setTitle(R.string.string_own_suggestion);
	}
}
