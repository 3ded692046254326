/*
 * Looks up a user by an 11-digit phone number typed into a text field, then lets the searcher send
 * a friend request or, when no account matches, invite the number by SMS. Each text change runs
 * phoneListener, which checks the number and starts ActionFriendSearch. Replies and the alert
 * timer come back through the single handler, which uses msg.what to choose doActionSearchPhone or
 * doActionFriendApply. A match fills the result panel and stores friendId, which the auth dialog's
 * send button later passes to ActionFriendApply. No match adds the phoneNoUser overlay to
 * mRlSearchPhone until it is cancelled or the text changes.
 */
package com.briverix.xiaozui.friend;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.friend.ActionFriendApply;
import com.briverix.xiaozui.service.friend.ActionFriendSearch;
import com.briverix.xiaozui.service.friend.ModelInFriendSearch;
import com.briverix.xiaozui.service.friend.ModelOutFriendApply;
import com.briverix.xiaozui.service.friend.ModelOutFriendSearch;
import com.briverix.xiaozui.tool.CommonConvert;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.tool.RegexCheck;
import com.briverix.xiaozui.ui.CircleImageView;

import org.json.JSONException;

public class SearchPhoneActivity extends BaseActivity {
	
	private EditText 		 mEtSearchPhone;
	private RelativeLayout	 mRlSearchPhone;
	private RelativeLayout  	 layoutResultAdd;
	private TextView 		 mTvPhoneNumAlert;
	private TextView 		 mTvNickName;
	private CircleImageView   	 mCivSearchResult;
	private Button   btnFriendAdd;
	
	/**
	 * Holds the most recently added no-user overlay, so a later edit or the cancel button can
	 * remove it from mRlSearchPhone.
	 */
	private View   phoneNoUser;
	/**
	 * Original background of the add button, captured once in initWidgets before any gray styling,
	 * so a result that is not yet a friend can restore it.
	 */
	private Drawable btnFriendAddBg;

	private DisplayImageOptions    imageOptions;
	
	private final String  CORRECT_CODE    = "0x000000";
	/**
	 * Id of the last user found. searchFriendSuccess sets it and the auth dialog's send button
	 * reads it, so a request always targets the most recent match.
	 */
	private int 	friendId;
	private View view;
	/**
	 * Used as msg.what in handler so search replies, apply replies and the alert timer can be told
	 * apart; EMPTY_MSG (0) must differ from both action ids.
	 */
	private final int  ACTIONID_FRIEND_SEARCH_PHONE  = 1;
	private final int  ACTIONID_FRIEND_SEND_SMS     = 2;
	
	private final int  EMPTY_MSG = 0;
	/**
	 * Delay in milliseconds before the invalid-number alert is hidden again.
	 */
	private final int  EMPTY_MSG_DELAY_TIME = 3000;
	
	/**
	 * Head error code that doActionSearchPhone treats as no matching account, answered with the
	 * SMS invitation overlay instead of the result panel.
	 */
	private final String   ERROR_NO_USER   = "0x050101";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_phone);
		
		// The widgets must exist before initListener attaches the watcher and before any reply can
		// reach the handler.
		initWidgets();
		initListener();
		initImageOptions();
	}
	
	protected void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	private void initWidgets()
	{
		mEtSearchPhone       	  = (EditText) findViewById(R.id.et_friend_search_phone);	
		mTvPhoneNumAlert    	  = (TextView) findViewById(R.id.phone_number_alert);
		mRlSearchPhone     	  = (RelativeLayout)findViewById(R.id.layout_friend_search_phone);
		
		mTvNickName = (TextView)findViewById(R.id.tv_friend_nickname);
		mCivSearchResult = (CircleImageView)findViewById(R.id.image_search_phone_result_add);
		
		 
		btnFriendAdd = (Button)findViewById(R.id.btn_friend_add);
		btnFriendAddBg = btnFriendAdd.getBackground();
		layoutResultAdd = (RelativeLayout)findViewById(R.id.layout_search_phone_result_add);
		
		setTitle(R.string.string_friend_search_phone);
	}
	
	private void initListener()
	{
		mEtSearchPhone.addTextChangedListener(phoneListener);
	}
	
	private void initImageOptions()
	{	 
		imageOptions = new DisplayImageOptions.Builder()
		    	.showImageForEmptyUri(R.drawable.view_avatar)
			    .showImageOnFail(R.drawable.view_avatar)
			    .build();
	}
	
	private TextWatcher phoneListener = new TextWatcher(){

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {  	
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Any earlier no-user overlay is dropped on every edit, so it never stays next to a
			// number it does not describe.
			mRlSearchPhone.removeView(phoneNoUser);
			
			// Only a complete 11-character entry is searched. For example, typing the 10th digit
			// hides the result panel, the 11th starts handlePhoneNo, and deleting one digit hides
			// the panel again.
			if(s.length() == 11)
			{
				String phoneNumber = String.valueOf(mEtSearchPhone.getText());
				if(phoneNumber != null && phoneNumber != "")
				{
					handlePhoneNo(phoneNumber);
				}
			}
			else
			{
				layoutResultAdd.setVisibility(View.GONE);
			}
		}

		@Override
		public void afterTextChanged(Editable s){}		
	};

	private void handlePhoneNo(String phoneNumber)
	{
		
		// A number that fails RegexCheck shows the alert, which the handler hides when EMPTY_MSG
		// arrives 3000 ms later. A valid number hides the alert at once.
		if(RegexCheck.checkPhoneNumber(phoneNumber)){
			mTvPhoneNumAlert.setVisibility(View.GONE);
			
			// With no open network nothing is sent, and the result panel keeps its previous state.
			if(NetConnect.isOpenNetwork(this)){	
			 				    	
					ModelOutFriendSearch outModel = new ModelOutFriendSearch(phoneNumber);
					// The action receives this id and the handler; the handler routes messages
					// whose what equals this id to doActionSearchPhone.
					ActionFriendSearch action = new ActionFriendSearch(ACTIONID_FRIEND_SEARCH_PHONE, handler, outModel);
					action.startAction();
			    	
			}
		}
		else
		{
			mTvPhoneNumAlert.setVisibility(View.VISIBLE);
			new Thread(new Runnable(){

				@Override
				public void run() {
					handler.sendEmptyMessageDelayed(EMPTY_MSG, EMPTY_MSG_DELAY_TIME);
				}
			}).start();
		}
	}
	
	private void  doActionSearchPhone(Bundle data)
	{
		PostParam postParam;
		try {
			// The reply arrives as a serialized PostParam under "msg_data". ErrorRet.isError
			// judges its head, and the result is read only when that check passes; a JSONException
			// is just printed.
			postParam = (PostParam)data.getSerializable("msg_data");
			if(!ErrorRet.isError(this, postParam.getErrTypeHead(), postParam.getErrFromHead()))
			{	
				ModelInFriendSearch searchInfo = ActionFriendSearch.getRetFriendSearchFromParam(postParam);
				// Any head code other than ERROR_NO_USER is shown as a found user. ERROR_NO_USER
				// hides the panel and opens the invitation overlay.
				if(!postParam.getErrCodeFromHead().equals(ERROR_NO_USER)){
					searchFriendSuccess(searchInfo);
				}
				else{
					layoutResultAdd.setVisibility(View.GONE);
					searchFriendFailure();
				}				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}				
	}
	
	private void  searchFriendSuccess(ModelInFriendSearch searchInfo){
			
		layoutResultAdd.setVisibility(View.VISIBLE);
		String nickName = searchInfo.getNickname();
		// is_friend and friend_id arrive as strings and are parsed to int, so a non-numeric value
		// throws NumberFormatException here.
		int isFriend   = Integer.parseInt(searchInfo.getIs_friend());
		String avatar = searchInfo.getAvatar();
		friendId   = Integer.parseInt(searchInfo.getFriend_id());
		
		mTvNickName.setText(nickName);
		imageLoader.displayImage(avatar, mCivSearchResult, imageOptions);
		
		// Existing friends get a gray, non-clickable button 30 dp wide. Others get the saved
		// background, a width of 46 dp and a listener that opens the auth dialog.
		if(isFriend == 1){
			btnFriendAdd.setText(R.string.string_friend_added);
			btnFriendAdd.getLayoutParams().width = CommonConvert.dip2px(this, 30);
			btnFriendAdd.setBackgroundColor(getResources().getColor(R.color.color_gray));
			btnFriendAdd.setClickable(false);	
		}
		else{
			btnFriendAdd.setText(R.string.string_friend_add);
			btnFriendAdd.getLayoutParams().width = CommonConvert.dip2px(this, 46);
			btnFriendAdd.setBackgroundDrawable(btnFriendAddBg);
			btnFriendAdd.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {						
					initAuthMsgView();						
				}					
			});	
		}  
	}
	
	private void  searchFriendFailure(){ 
								 			
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);   		
			// The keyboard is hidden so that the overlay is not covered.
			imm.hideSoftInputFromWindow(mEtSearchPhone.getWindowToken(), 0);
			phoneNoUser = LayoutInflater.from(this).inflate(R.layout.popup_phone_nodata, null);
			// The overlay must be added first, because the activity-wide findViewById for
			// tv_friend_no_user only finds views already in the window.
			mRlSearchPhone.addView(phoneNoUser);
			
			phoneNoUser.setBackgroundColor(Color.BLACK);
			// An alpha of 70 out of 255 makes the black backdrop about 27% opaque.
			phoneNoUser.getBackground().setAlpha(70);
			
			TextView  mTvNoUser = (TextView)findViewById(R.id.tv_friend_no_user);
			mTvNoUser.setText(mEtSearchPhone.getText());
			
			Drawable drawable= getResources().getDrawable(R.drawable.view_note);
			// setCompoundDrawables needs explicit bounds, so the note icon is drawn at 20×20 px.
			drawable.setBounds(0, 0, 20, 20);
			mTvNoUser.setCompoundDrawables(drawable, null, null, null); 
			
			RelativeLayout mSearchSendSms =  (RelativeLayout)phoneNoUser.findViewById(R.id.layout_friend_send_note);
			mSearchSendSms.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0) {
					// Opens the messaging app addressed to the typed number, with a preset
					// invitation text as the body.
					Uri uri = Uri.parse("smsto:"+mEtSearchPhone.getText());
					Intent sms = new Intent(Intent.ACTION_SENDTO,uri);
					sms.putExtra("sms_body", getResources().getString(R.string.string_friend_sms_body));
					startActivity(sms);  				
				}					
			});
			
			Button  searchPhoneCancel = (Button)phoneNoUser.findViewById(R.id.btn_search_phone_cancel);
			searchPhoneCancel.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0) {
					mRlSearchPhone.removeView(phoneNoUser);
				}					
			});	
	}
	
	private void   doActionFriendApply(Bundle data)
	{
		PostParam postParam = (PostParam) data.getSerializable("msg_data");
  	
		try {
			// The apply reply is passed to ErrorRet.isError the same way as the search reply; a
			// JSONException is only printed.
			if(!ErrorRet.isError(this, postParam.getErrTypeHead(), postParam.getErrFromHead()))
			{	
				postParam.getErrCodeFromHead();
			}
		 } catch (JSONException e) {
			 e.printStackTrace();
		 }				
	}
	
	public void initAuthMsgView() 
	{			
		LayoutInflater layoutInflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		// The dialog content is inflated fresh on each open, so text typed into an earlier dialog
		// is not carried over.
		view = layoutInflater.inflate(R.layout.activity_friend_auth, null);
			
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).setTitle(R.string.string_friend_add_auth_title);
		alertDialog.setView(view);		
		setNegativeButton(alertDialog);
		// Both helpers add to and return the same builder, so create().show() produces a dialog
		// with both buttons.
		setPositiveButton(alertDialog).create().show();						
	}
	
	private AlertDialog.Builder setPositiveButton(AlertDialog.Builder alertDialog) {
		return alertDialog.setPositiveButton(R.string.string_send, new DialogInterface.OnClickListener() {
			
			 public void onClick (DialogInterface dialog, int which)
			 {
				 //当对话框关闭时，发送好友认证请求
				 EditText  mEtFriendAuthMsg = (EditText)((AlertDialog)dialog).findViewById(R.id.et_friend_auth);
				 // The message is read from the dialog by its id. Together with friendId from the
				 // last search it forms the request, whose reply reaches the handler as
				 // ACTIONID_FRIEND_SEND_SMS.
				 String msg = String.valueOf(mEtFriendAuthMsg.getText());
				 
				 ModelOutFriendApply outModel = new ModelOutFriendApply(String.valueOf(friendId), msg);
			    	
				 ActionFriendApply action = new ActionFriendApply(ACTIONID_FRIEND_SEND_SMS, handler, outModel);
				 action.startAction();
			 } 
		});
	}	
	
	private AlertDialog.Builder setNegativeButton(AlertDialog.Builder alertDialog) {
		return alertDialog.setNegativeButton(R.string.string_cancel, new DialogInterface.OnClickListener() {
			
				 public void onClick (DialogInterface dialog, int which)
				{
					 dialog.cancel();
				}
		});
	}
  
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);		
				
			// An arg1 of 0 means success and is dispatched by what. Any other arg1 is passed to
			// NetConnect.showError as an error code. dismissDialog runs after every successful
			// message, EMPTY_MSG included.
			if(msg.arg1 == 0){
				switch(msg.what){
				case EMPTY_MSG:
					mTvPhoneNumAlert.setVisibility(View.GONE);						
					break;
				case ACTIONID_FRIEND_SEARCH_PHONE:	
					doActionSearchPhone(msg.getData());
					break;
				case ACTIONID_FRIEND_SEND_SMS:
					doActionFriendApply(msg.getData());
					break;
				default:
					break;
				}
				NetConnect.dismissDialog(SearchPhoneActivity.this);   //stop animation					
			}
			else
				NetConnect.showError(SearchPhoneActivity.this, msg.arg1);				
		}
	};

}
