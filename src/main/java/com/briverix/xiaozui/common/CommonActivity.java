/*
 * Base activity that provides a custom title bar with left and right buttons, plus a fragment
 * container. onCreate requests the custom title feature before any content is set, installs the
 * title layout, looks up the buttons and attaches the protected listeners. The left listener
 * finishes the activity and the right listener does nothing. Subclasses push fragments onto a back
 * stack, and back presses pop them until none remain, after which the activity finishes.
 */
package com.briverix.xiaozui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.briverix.xiaozui.R;

public class CommonActivity extends FragmentActivity 
{
	
	protected Button  mBtnLeft;
	protected Button  mBtnRight;
	protected TextView mTvTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before any content is set, so this call comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common);
		// The title layout can only be installed after the content view exists, and initWidgets
		// depends on it because the title buttons live in this layout.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.common_title);
		initWidgets();
		// Listeners are read from the fields at this point, so a subclass must assign its own
		// leftLisener or rightLisener in a field initializer, not after calling super.onCreate.
		initLisener();
	}

	
	private void initWidgets(){
		mBtnLeft   = (Button) findViewById(R.id.btn_title_common_left);
		mBtnRight  = (Button) findViewById(R.id.btn_title_common_right);
		mTvTitle   = (TextView) findViewById(R.id.tv_title_common_title);
		
		mBtnLeft.setBackgroundResource(R.drawable.selector_button_back);
	}
	
	private void initLisener(){
		if(mBtnLeft != null){
			mBtnLeft.setOnClickListener(leftLisener);
		}
		
		if(mBtnRight != null){
			mBtnRight.setOnClickListener(rightLisener);
		}
	}
	 
	protected OnClickListener leftLisener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	protected OnClickListener rightLisener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
		}
	};
	
	@Override
	public void onBackPressed() {
		// The count is taken before super.onBackPressed pops an entry, so the finish below runs
		// only when the press found no fragment to pop.
		boolean hadBackStack = getSupportFragmentManager().getBackStackEntryCount() > 0;
		super.onBackPressed();
		if (!hadBackStack) {
			finish();
		}
	}
	
	protected void addFragmentToStack(Fragment newFragment) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.fragment_comtainer, newFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// With a null back stack name, each added fragment becomes its own entry, and a back press
		// removes it.
		ft.addToBackStack(null);
		ft.commit();
	}
	
	protected void startNewActivity(Context context, Class<?> cls)
	{
		context.startActivity(new Intent(context, cls));
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mBtnLeft.setBackgroundDrawable(null);
		mBtnRight.setBackgroundDrawable(null);
		System.gc();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
}
