/*
 * Screen where the user types a title to create a topic in a group, which is then handed back to
 * the caller. The group id arrives in the starting Intent, and a TextWatcher keeps the complete
 * button clickable only while the title is non-empty. A tap sends the request through
 * ActionTargetAddTopic. Its reply comes back as a Message to a static Handler, which passes
 * successful replies to doActionAddTopic and re-enables the button.
 */
package com.briverix.xiaozui.target;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.target.ActionTargetAddTopic;
import com.briverix.xiaozui.service.target.ModelOutTargetAddTopic;
import com.briverix.xiaozui.service.target.Topic;
import com.briverix.xiaozui.tool.ErrorRet;

import java.lang.ref.SoftReference;

public class AddTopicActivity extends BaseActivity {

	private static final int ACTIONID_ADD_TOPIC = 1;
	private String groupId;
	private EditText etTopicTitle;
	private Button btnComplete;
	private AddTopicHandler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_topic);
		
		// initViews must run before initListeners, which attaches listeners to the views it finds
		// and needs mHandler to exist before any tap.
		initData();
		initViews();
		initListeners();
	}

	private void initViews() {
		etTopicTitle = (EditText) findViewById(R.id.et_add_topic_title);
		btnComplete = (Button) findViewById(R.id.btn_add_topic_complete);
		mHandler = new AddTopicHandler(this);
	}
	private void initListeners() {
		etTopicTitle.addTextChangedListener(topicWatcher);
		btnComplete.setOnClickListener(addTopicListener);
		// Must come after setOnClickListener, which makes a view clickable again; this keeps the
		// button inert until the title has text.
		btnComplete.setClickable(false);
	}

	private void initData() {
		groupId = getIntent().getStringExtra("GroupId");
		setTitle(R.string.string_topic_add);
	}
	
	private View.OnClickListener addTopicListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(NetConnect.isOpenNetwork(AddTopicActivity.this)){
				// Disabled while the request is in flight so repeated taps do not send it again;
				// the handler turns it back on. With no network nothing is sent.
				btnComplete.setClickable(false);
				ModelOutTargetAddTopic data = new ModelOutTargetAddTopic(groupId, String.valueOf(etTopicTitle.getText()));
				ActionTargetAddTopic action = new ActionTargetAddTopic(ACTIONID_ADD_TOPIC, mHandler, data);
				action.startAction();
			}
		}
	};
    
    static class AddTopicHandler extends Handler {
    	/**
    	 * Soft reference, so a pending reply does not keep a closed activity reachable; replies
    	 * arriving after it is collected are dropped.
    	 */
    	private SoftReference<AddTopicActivity> addTopicActivity;

		public AddTopicHandler(AddTopicActivity mActivity) {
            addTopicActivity = new SoftReference<AddTopicActivity>(mActivity);
        }

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			AddTopicActivity activity = addTopicActivity.get();
			if (activity != null) {
				if (msg.arg1 == 0) {
					switch (msg.what) {
					case ACTIONID_ADD_TOPIC:
						activity.doActionAddTopic(msg.getData());
						break;
					default:
						break;
					}
				} else {
					NetConnect.showError(activity, msg.arg1);
				}
				activity.btnComplete.setClickable(true);
			}
		}
    }
    
	private void doActionAddTopic(Bundle data) {
    	try {
            PostParam param = (PostParam) data.getSerializable("msg_data");
            if (!ErrorRet.isError(this, param.getErrTypeHead(),
                    param.getErrFromHead())) {
            	
            	Toast.makeText(this, R.string.string_add_topic_success, Toast.LENGTH_LONG).show();
            	Topic topic = ActionTargetAddTopic.getRetAddTopicFromParam(param);
            	
				Intent intent = new Intent(this, TargetTopicActivity.class);
				intent.putExtra("intentTopic", topic);
				setResult(RESULT_OK, intent);
            }
            // The screen closes whether or not the server reported an error; only on success does
            // the caller get RESULT_OK with the topic under intentTopic. A missing or malformed
            // reply throws into the catch, which also just closes.
            finish();
        } catch (Exception e) {
            finish();
        }
    }
	
	private TextWatcher topicWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if(s.length()>0){
				btnComplete.setClickable(true);
			}else if(TextUtils.isEmpty(s)){
				btnComplete.setClickable(false);
			}
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
	};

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
