/*
 * Provides a common activity base. On creation it shows the shared common layout and sets up the
 * action bar with an icon and an up button. Subclasses push fragments into the layout's container
 * through addFragmentToStack. One progress dialog, built on first use, is shared by showLoading
 * and closeLoading, and both pause and stop close it. Back and home navigation finish the
 * activity, and Testin is told of resume and stop.
 */
package com.briverix.xiaozui.common;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.testin.agent.TestinAgent;
import com.briverix.xiaozui.R;

public class BaseActivity extends FragmentActivity {
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();// Init ImageLoader
	
	private ProgressDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_common);
		
		initActionBar();
	}
	
	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setIcon(R.drawable.view_xiaozui);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
	}
	
	public void setActionBarTitle(int resId) {
		getActionBar().setTitle(resId);
	}
	
	public void setActionBarTitle(String title) {
		getActionBar().setTitle(title);
	}
	
	public void setActionBarHomeAsUp(boolean enabled) {
		getActionBar().setDisplayHomeAsUpEnabled(enabled);
	}
	
	@Override
	public void onBackPressed() {// 返回退出
		// The count is read before super.onBackPressed because super pops one fragment. A count of
		// 0 means nothing was left to pop, so the activity finishes.
		int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
		super.onBackPressed();
		if (backStackCount == 0) {
			finish();
		}
	}
	
	protected void addFragmentToStack(final Fragment newFragment) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.fragment_comtainer, newFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// Recording the transaction lets the back key undo this add instead of leaving the
		// activity.
		ft.addToBackStack(null);
		ft.commit();
	}
	
	private void createDialog() {
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage(getResources().getString(R.string.string_netconnect_post));
		loadingDialog.setIndeterminate(true);
		loadingDialog.setCancelable(true);
	}
	
	public void showLoading() {
		// The dialog is built on the first call and then reused by later calls.
		if (loadingDialog == null) {
			createDialog();
		}

		loadingDialog.show();
	}
	
	public void closeLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		closeLoading();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		closeLoading();
		TestinAgent.onStop(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		TestinAgent.onResume(this);
	}
}
