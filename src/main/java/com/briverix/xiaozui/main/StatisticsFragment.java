/*
 * Shows the server's statistics page inside a WebView. When the view is created it enables
 * JavaScript and wide-viewport layout, and copies the stored session id into the WebView cookie
 * store for the page URL. It then keeps link navigation inside the WebView and loads the page.
 * Each time the tab becomes visible to the user, the page is reloaded.
 */
package com.briverix.xiaozui.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briverix.util.request.PostRequest;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.service.common.PostAction;

/**
 * 统计Tab: the statistics page as StatisticsActivity shows it, in a WebView with the session cookie.
 */
public class StatisticsFragment extends BaseFragment {
	private WebView webStatistics;
	private String baseUrl = PostAction.getBaseUrl() + "/statistics/index";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_statistics, container, false);
		webStatistics = (WebView) rootView.findViewById(R.id.web_statistics);
		initSettings();
		// Runs before loadUrl so the first request already carries the session cookie.
		syncCookie();

		webStatistics.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps navigation inside this WebView
				// instead of an external browser.
				view.loadUrl(url);
				return true;
			}
		});
		webStatistics.loadUrl(baseUrl);
		return rootView;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initSettings() {
		WebSettings webSettings = webStatistics.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportZoom(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
	}

	private void syncCookie() {
		CookieSyncManager.createInstance(getActivity().getApplicationContext());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setCookie(baseUrl, PostRequest.sessionId);
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			show();
		}
	}

	// 切换到统计页时重新加载，显示最新的统计
	@Override
	public void show() {
		// setUserVisibleHint can arrive before onCreateView, while webStatistics is still null, so
		// the reload is skipped then.
		if (webStatistics != null) {
			webStatistics.reload();
		}
	}
}
