/*
 * Opens an HTTP connection to a URL with 30-second connect and read timeouts and returns the
 * response body stream.
 */
package com.briverix.xiaozui.tool;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片下载
 */
public class HttpUtils {

	public static InputStream getStreamFromURL(String imageUrl) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
		connection.setConnectTimeout(30 * 1000);
		connection.setReadTimeout(30 * 1000);
		// The caller owns the returned stream and must close it; connection or read failures reach
		// the caller as IOException.
		return connection.getInputStream();
	}
}
