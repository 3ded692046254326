/*
 * Shows a five-page introduction in a ViewPager with a row of dot indicators, plus register and
 * login buttons. initData pairs each page view with a drawable by index and hands both to
 * GuideViewPagerAdapter. GuidePageChangeListener lights the dot of the selected page. Register and
 * login are started for a result; when either returns result code 1 or 2, the activity opens
 * MainActivity and finishes. Destroying the activity clears AppInfo.isFirstLauncher and writes it
 * to preferences.
 */
package com.briverix.xiaozui.initilize;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.briverix.util.log.LogUtil;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.account.LoginActivity;
import com.briverix.xiaozui.account.RegisterPhoneActivity;
import com.briverix.xiaozui.app.AppAnalysis;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.app.AppMain;
import com.briverix.xiaozui.main.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class GuideActivity extends Activity
{
	/**
	 * Keys 0–4 are page positions. The adapter receives them with imageList in the same order, so
	 * position 2 pairs with dis_show3.
	 */
	private HashMap<Integer, View> pageViews = new HashMap<Integer, View>();
	
	private ViewPager   mVpIntroduction;
	private Button 		mBtnRegister;
	private Button 		mBtnLogin;
	private GuideViewPagerAdapter pagerAdapter;
	private Integer[]   imageList;
	private ArrayList<ImageView> iconeView = new ArrayList<ImageView>();
	/**
	 * Indicator image ids, one per page. Their order must match the page positions, because
	 * onPageSelected compares list index with page index.
	 */
	private int[] icon={R.id.iv_guide_show1,R.id.iv_guide_show2,
						R.id.iv_guide_show3,R.id.iv_guide_show4,R.id.iv_guide_show5};
	/**
	 * Request codes passed to startActivityForResult; onActivityResult ignores them and checks
	 * only the result code.
	 */
	private int     REQUEST_CODE_REGISTER = 1;
	private int     REQUEST_CODE_LOGIN = 2;
	
	/**
	 * Result codes that make onActivityResult move on to MainActivity; any other result keeps the
	 * guide open.
	 */
	private final int RESULT_CODE_REGISTER = 1;
	private final int RESULT_CODE_LOGIN = 2;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_init_guide);
			
		System.gc();
		
		initWidgets();
		initData();
		initLisener();
	}

	protected void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	protected void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onStop(){
		super.onStop();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// This runs however the activity ends, so the flag is cleared and saved even if the user
		// leaves without registering or logging in.
		AppInfo.isFirstLauncher = false;
		((AppMain)getApplication()).writeisFirstLauncherToPreference();
	}	
	
	private void initWidgets()
	{
		mBtnRegister = (Button) findViewById(R.id.btn_guide_register);
		mBtnLogin = (Button) findViewById(R.id.btn_guide_login);
		mVpIntroduction = (ViewPager)findViewById(R.id.vp_guide);
	}
	
	private void initData()
	{	
		for( int i=0; i<icon.length; i++)	
            iconeView.add((ImageView)findViewById(icon[i]));
		
		LayoutInflater inflater = LayoutInflater.from(this);
		
		View guide1 = inflater.inflate(R.layout.viewpager_init_show, null);
		View guide2 = inflater.inflate(R.layout.viewpager_init_show, null);
		View guide3 = inflater.inflate(R.layout.viewpager_init_show, null);	
		View guide4 = inflater.inflate(R.layout.viewpager_init_show, null);
		View guide5 = inflater.inflate(R.layout.viewpager_init_show, null);	

		imageList = new Integer[]{
						        R.drawable.dis_show1,R.drawable.dis_show2,R.drawable.dis_show3,
						        R.drawable.dis_show4,R.drawable.dis_show5};

		pageViews.put(0, guide1);
		pageViews.put(1, guide2);
		pageViews.put(2, guide3);
		pageViews.put(3, guide4);
		pageViews.put(4, guide5);
		
		pagerAdapter = new GuideViewPagerAdapter(this, pageViews, imageList);
		mVpIntroduction.setAdapter(pagerAdapter);		
	}
		
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
             //loop allpoint icon
            for(int i=0;i<iconeView.size();i++)
            {
                // When page index 2 is selected, dot 2 gets icon_on and the other four get
                // icon_off.
                if(i==arg0)    
                   iconeView.get(i).setImageResource(R.drawable.icon_on);
                else 
                   iconeView.get(i).setImageResource(R.drawable.icon_off);
            }		
		}
	}
	
	private void initLisener()
	{
		mBtnRegister.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				MobclickAgent.onEvent(GuideActivity.this, AppAnalysis.REGISTER_CLICK);
				
				startActivityForResult(new Intent(GuideActivity.this, RegisterPhoneActivity.class), REQUEST_CODE_REGISTER);  
			}
		});
		
		mBtnLogin.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				startActivityForResult(new Intent(GuideActivity.this, LoginActivity.class), REQUEST_CODE_LOGIN);
			}
		});
		
		mVpIntroduction.setOnPageChangeListener(new GuidePageChangeListener());
	}
	
	protected void onActivityResult(int requestCode,int resultCode,Intent data)
	{
		LogUtil.out("guide onActivityResult");
		
		super.onActivityResult(requestCode, resultCode, data);
		
        // Either accepted result code, from whichever screen returned, opens MainActivity and
        // closes the guide.
        if(resultCode == RESULT_CODE_REGISTER | resultCode == RESULT_CODE_LOGIN )
        {
        	mVpIntroduction.removeAllViews();
        	
        	startActivity(new Intent(GuideActivity.this, MainActivity.class));  
        	
        	GuideActivity.this.finish();  
        } 
	}

	public void finish(){
		super.finish();
		
        // Every finish, including the one onActivityResult triggers and the default back-key path,
        // empties the pager and then requests garbage collection.
        mVpIntroduction.removeAllViews();
        
        System.gc();
    }   
}
