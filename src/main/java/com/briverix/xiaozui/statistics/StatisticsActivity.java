/*
 * Shows the app's statistics web page inside a WebView and, on first use, lays a tap-through guide
 * over it. onCreate finds the views, configures the WebView, copies the session id into the cookie
 * store and then loads the page. After each page finishes loading, the client calls showGuide. The
 * guide advances one image per tap and, after the last one, clears and saves the first-use flag.
 */
package com.briverix.xiaozui.statistics;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.briverix.util.request.PostRequest;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.app.AppMain;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.common.BmpRecycle;
import com.briverix.xiaozui.service.common.PostAction;

public class StatisticsActivity extends BaseActivity {
	private RelativeLayout layoutStatistics;
	private WebView webStatistics;
	/**
	 * The same URL is used both to load the page and as the cookie's domain key, so the two must
	 * stay equal.
	 */
	private String baseUrl = PostAction.getBaseUrl() + "/statistics/index";
	private ImageView mRlGuide;
	private Bitmap bitmap;
	private int guideFlag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistics);
		initWidgets();
		initSettings();

		// The cookie is stored before loadUrl so the first request already carries the session.
		syncCookie();

		webStatistics.loadUrl(baseUrl);
		webStatistics.setWebViewClient(client);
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

	/**
	 * Only looks up the views and sets the title; the WebView settings are applied separately in
	 * initSettings.
	 */
	private void initWidgets() {
		layoutStatistics = (RelativeLayout) findViewById(R.id.layout_statistics);
		webStatistics = (WebView) findViewById(R.id.web_statistics);
		setTitle(R.string.string_eat_analysis);
	}
	
	private WebViewClient client = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
        @Override
        public void onPageFinished(WebView view, String url) {
        	// This runs after every page load, not only the first, so showGuide must guard against
        	// adding the overlay twice.
        	showGuide();
        }
	};
	
	private void showGuide() {
		// The overlay is added only while the first-use flag is set and before one exists;
		// mRlGuide is never reset to null, so later page loads skip this block.
		if (AppInfo.isFirstStatistics && mRlGuide == null) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			mRlGuide = new ImageView(this);
			final int[] guideList = {R.drawable.dis_tongji1,R.drawable.dis_tongji2};
			layoutStatistics.addView(mRlGuide, lp);
			bitmap = BmpRecycle.readBitMap(StatisticsActivity.this, guideList[0]);
			mRlGuide.setBackgroundDrawable(new BitmapDrawable(bitmap));
			mRlGuide.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With two images, the first tap makes guideFlag 1 and shows the second image.
					// The second tap makes it 2, which removes the overlay, clears and persists
					// the flag, and recycles the bitmap.
					guideFlag++;
					if (guideFlag < guideList.length) {
						bitmap = BmpRecycle.readBitMap(StatisticsActivity.this,
								guideList[guideFlag]);
						v.setBackgroundDrawable(new BitmapDrawable(bitmap));
					} else {
						layoutStatistics.removeView(mRlGuide);
						AppInfo.isFirstStatistics = false;
						((AppMain)getApplication()).writeisFirstStatisticsToPreference();
						BmpRecycle.recycle(bitmap);
					}
				}
			});
		}
	}

	@SuppressLint("SetJavaScriptEnabled") private void initSettings() {
		WebSettings webSettings = webStatistics.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportZoom(false);
		// Wide viewport together with overview mode scales the page to fit the screen width, and
		// zooming is turned off.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
	}

	private void syncCookie() {
		CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        
        // The raw session id string is stored as the cookie for the statistics URL.
        cookieManager.setCookie(baseUrl, PostRequest.sessionId);
        CookieSyncManager.getInstance().sync();
	}
}
