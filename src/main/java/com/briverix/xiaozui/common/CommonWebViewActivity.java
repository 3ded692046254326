/*
 * Shows a web page inside the activity. The calling intent supplies the page address under
 * URL_PATH and a title under TITLE, either as text or as a string resource id. onCreate sets up
 * the view, turns on JavaScript, wide viewport and DOM and database storage, and reads the extras.
 * It then replaces all cookies with the session cookie for that address and loads the page. Links
 * clicked on the page open in the same view, loading progress drives a progress bar that hides at
 * 100, and Umeng analytics is told of pause and resume.
 */
package com.briverix.xiaozui.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.umeng.analytics.MobclickAgent;
import com.briverix.util.request.PostRequest;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppStatus;

public class CommonWebViewActivity extends BaseActivity {
	private ProgressBar mProbar;
	
	private WebView web;
	
	/**
	 * WebView加载URL
	 */
	private String shopUrl;
	
	/*
	 * WebChromeClient
	 * onProgressChanged：页面加载进度变化时调用，用于更新进度条
	 * onReceivedTitle：取得页面的title
	 */
	private WebChromeClient wvcc = new WebChromeClient() {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}

		@Override
		public void onProgressChanged(WebView view, int progress) {
			// Progress arrives as 0 to 100 and is passed straight on to the bar.
			setBarProgress(progress);
		}
	};
	
	/** 
	 * WebViewClient
	 * shouldOverrideUrlLoading：链接在当前WebView中打开
	 */
	private WebViewClient wvc = new WebViewClient() {
		// 当前WebView负责链接跳转，否则会调用系统相应的程序
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			web.loadUrl(url);
			// Returning true after loading the link here keeps navigation inside this view rather
			// than handing it to another app.
			return true;
		}
	};
	
	public static String TITLE = "title";
	public static String URL_PATH = "urlPath";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);

		initWidgets();
		initSetting();
		// initData must run before syncCookie and loadURL, as both read shopUrl; with no URL
		// extra, shopUrl stays null.
		initData();
		syncCookie();
		loadURL();
	}

	/**
	 * 初始化View
	 */
	private void initWidgets() {
		web = (WebView) findViewById(R.id.webview_common);
		mProbar = (ProgressBar) findViewById(R.id.probar_common);
	}

	/**
	 * WebView属性设置
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initSetting() {
		WebSettings webSettings = web.getSettings();
		// 可显示webview里的JavaScript脚本
		webSettings.setJavaScriptEnabled(true);
		// 设定webview是否可以缩放（仅能缩放促成的缩放控制，而不是js或html5）
		webSettings.setBuiltInZoomControls(false);
		// 是否支持缩放
		webSettings.setSupportZoom(false);
		// 设定webview是否开启viewport屏幕适配，即页面宽度自适应屏幕宽度
		webSettings.setUseWideViewPort(true);
		//设置是否从整体考虑webview的布局范围
		webSettings.setLoadWithOverviewMode(true);
		// 设置WebView是否启用DOM storage API
		webSettings.setDomStorageEnabled(true);
		// 设置WebView是否启用Database storage API数据库
		webSettings.setDatabaseEnabled(true);
		//API 19 废弃掉setDatabasePath方法。 
		if (android.os.Build.VERSION.SDK_INT < 19) {
			// Before API 19 the database path is set to the app's own databases folder under its
			// package name.
			String dbPath = "/data/data/" + getPackageName() + "/databases/";

			webSettings.setDatabasePath(dbPath); // 独立开启数据库路径
		}
	}
	
	private void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			String titleString = intent.getStringExtra(TITLE);
			// The title may be sent as text or as a resource id. Text wins, and an id of 0 means
			// no title, which leaves the current one.
			int titleInt = intent.getIntExtra(TITLE, 0);
			String url = intent.getStringExtra(URL_PATH);
			
			if (titleString != null && !"".equals(titleString)) {
				setActionBarTitle(titleString);
			} else if (titleInt != 0) {
				setActionBarTitle(titleInt);
			}
			if (url != null && !"".equals(url)) {
				shopUrl = url;
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void syncCookie() {
		// 设置cookie，提交会话用的sessionId
		CookieSyncManager.createInstance(getApplicationContext());
		CookieManager cookieManager = CookieManager.getInstance();
		// All stored cookies are cleared first, so only PostRequest.sessionId is set for shopUrl.
		cookieManager.removeAllCookie();
		cookieManager.setCookie(shopUrl, PostRequest.sessionId);
		CookieSyncManager.getInstance().sync();
	}

	private void loadURL() {
		web.setWebChromeClient(wvcc);
		web.setWebViewClient(wvc);
		web.loadUrl(shopUrl);
	}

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

	/**
	 * 设置进度
	 * @param progress
	 */
	private void setBarProgress(int progress) {
		// Below 100 the bar is shown with the value; at 100 it is set full and then hidden.
		if (100 != progress) {
			mProbar.setVisibility(View.VISIBLE);
			mProbar.setProgress(progress);
		} else {
			mProbar.setProgress(progress);
			mProbar.setVisibility(View.GONE);
		}
	}
}
