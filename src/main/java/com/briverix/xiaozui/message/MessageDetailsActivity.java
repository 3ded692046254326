/*
 * Shows one message passed in the launching intent (author avatar, name, content and, for type
 * "4", a list of detail entries) and lets the user accept it. Tapping the accept button sends a
 * reply request, and its result comes back through the handler. On success the activity returns
 * RESULT_OK to its caller with the message id and status "3", then closes. setData decides from
 * the message's type and status whether the accept button stays enabled.
 */
package com.briverix.xiaozui.message;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.message.ActionMessageReply;
import com.briverix.xiaozui.service.message.MessageModel;
import com.briverix.xiaozui.service.message.ModelOutMessageReply;
import com.briverix.xiaozui.tool.AsyncBitmapLoader;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.ui.CircleImageView;

import org.json.JSONException;

public class MessageDetailsActivity extends BaseActivity {

	/**
	 * Extra keys used in the result intent returned to the caller; MSG_ID is also read from the
	 * launching intent.
	 */
	public static final String MSG_STATUS = "MSG_STATUS";
	public static final String MSG_ID = "MSG_ID";

	/**
	 * Action id passed to ActionMessageReply and matched against msg.what in the handler.
	 */
	private static final int ACTIONID_MESSAGE_ACCEPT = 2;

	private CircleImageView authorAvatar;
	private TextView authorName;
	private TextView msgContent;
	private Button isAccept;
	private ListView listMessageDetails;

	private MessageModel msgModel = null;
	private String msgId;
	/**
	 * Status value sent back as MSG_STATUS after a successful accept.
	 */
	private String msgAlreadyDealed = "3";

	private AsyncBitmapLoader asyncBitmapLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_details);
		Intent intent = this.getIntent();
		// The model arrives under the literal key "MSG_MODEL", not under one of the constants
		// above.
		msgModel = (MessageModel) intent.getSerializableExtra("MSG_MODEL");
		msgId = intent.getStringExtra(MSG_ID);
		// initListeners must run before setData, because setOnClickListener makes the button
		// clickable again; setData's setClickable(false) only sticks when it comes afterwards.
		initWidgets();
		initListeners();
		setData();
		// Only type "4" messages fill the list with their detail entries; other types leave it
		// empty.
		if (msgModel.getType().equals("4")) {
			listMessageDetails.setAdapter(new MessageDetailAdapter(
					MessageDetailsActivity.this, msgModel.getMessage_detail()
							.getDetail_list()));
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

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// An arg1 of 0 marks a completed request. Any other value is an error code handed to
			// NetConnect.showError, and dismissDialog is not called on that path.
			if (msg.arg1 == 0) {
				PostParam param = (PostParam) msg.getData().getSerializable(
						"msg_data");
				switch (msg.what) {
				case ACTIONID_MESSAGE_ACCEPT:
					doActionMessageAccept(param);
					break;
				}
				NetConnect.dismissDialog(MessageDetailsActivity.this);
			} else {
				NetConnect.showError(MessageDetailsActivity.this, msg.arg1);
			}
		};
	};
	private void doActionMessageAccept(PostParam param) {
		try {
			if (!ErrorRet.isError(this, param.getErrTypeHead(),
					param.getErrFromHead())) {
				// The result intent carries the message id and the dealt-with status so the caller
				// can update that message. The activity closes only when ErrorRet reports no
				// error.
				Intent intent = new Intent(this, MessageBoxActivity.class);
				intent.putExtra(MSG_ID, msgId);
				intent.putExtra(MSG_STATUS, msgAlreadyDealed);
				setResult(RESULT_OK, intent);
				finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initWidgets() {
		authorAvatar = (CircleImageView) findViewById(R.id.ci_message_avatar_detail);
		authorName = (TextView) findViewById(R.id.tv_message_author_name);
		msgContent = (TextView) findViewById(R.id.tv_message_content);
		listMessageDetails = (ListView) findViewById(R.id.lv_message_detail);
		isAccept = (Button) findViewById(R.id.btn_message_details_accept);
		setTitle(R.string.string_message_details);
	}

	private void initListeners() {
		isAccept.setOnClickListener(acceptListeners);
	}

	private View.OnClickListener acceptListeners = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (NetConnect.isOpenNetwork(MessageDetailsActivity.this)) {
				// The reply is keyed by the model's message id, not by the MSG_ID extra. Nothing
				// is sent when isOpenNetwork returns false.
				ModelOutMessageReply modelOutMessageReply = new ModelOutMessageReply(
						msgModel.getMessage_id());
				ActionMessageReply actionMessageReply = new ActionMessageReply(
						ACTIONID_MESSAGE_ACCEPT, handler, modelOutMessageReply);
				actionMessageReply.startAction();
			}
		}
	};

	private void setData() {
		asyncBitmapLoader = new AsyncBitmapLoader(this,
				getString(R.string.path_image));
		if (msgModel != null) {
			setBitmap(authorAvatar, msgModel.getAuthor_avatar(), R.drawable.view_avatar);
			authorName.setText(msgModel.getAuthor_name());
			msgContent.setText(msgModel.getContent());
			// Only message types "1" and "4" in status "1" or "2" can still be accepted
			if (msgModel.getType().equals("1") || 
					msgModel.getType().equals("4")) {
				if (msgModel.getStatus().equals("1")
						|| msgModel.getStatus().equals(
								"2")) {
					isAccept.setBackgroundResource(R.drawable.selector_button_accept);
				} else {
					isAccept.setClickable(false);
					isAccept.setBackgroundResource(R.drawable.view_accept_already);
				}
			} else {
				isAccept.setClickable(false);
				isAccept.setBackgroundResource(R.drawable.view_accept_already);
			}
		} else {
			Toast.makeText(this, R.string.string_error_tip, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Falls back to defaultView both when the path is empty and when the loader returns no bitmap
	 * straight away.
	 */
	private void setBitmap(ImageView imageView, String imagePath ,int defaultView) {
		if (!TextUtils.isEmpty(imagePath)) {
			Bitmap bitmap = loadBitmap(imageView, imagePath);
			if (bitmap == null) {
				imageView.setImageResource(defaultView);
			} else {
				imageView.setImageBitmap(bitmap);
			}
		} else {
			imageView.setImageResource(defaultView);
		}
	}
	private Bitmap loadBitmap(final ImageView mealPhoto, String picturePath) {
		// Asks the loader for a 140 by 140 bitmap of the image at picturePath, tied to the given
		// view.
		Bitmap bitmap = asyncBitmapLoader.loadBitmap(mealPhoto, picturePath,
				140, 140);
		return bitmap;
	}

}
