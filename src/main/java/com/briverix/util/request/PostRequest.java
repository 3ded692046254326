/*
 * Sends a multipart/form-data POST over HttpURLConnection and returns the response stream. Calls
 * must follow this order: construct with a URL, createConnection to set headers and connect,
 * createPostOut, any number of doPostOut or doPostOutFile parts, closePostOut to write the final
 * boundary, doPostIn to read the reply, then closeConnection. The static sessionId is shared by
 * all instances: doPostIn stores the server's Set-Cookie value there, and the next
 * createConnection sends it back as the Cookie header.
 */
package com.briverix.util.request;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class PostRequest {
	/**
	 * Static, so the cookie from one request carries over to every later PostRequest; while it is
	 * null no Cookie header is sent.
	 */
	public static String sessionId = null;
	public static String receivedTime = null;
	public static String apiCode = "";
	private final String URLENCODE = "application/x-www-form-urlencoded";
	private final String CONTENT_TYPE = "Content-Type";
	private final String CLIENT = "XZClient";
	private final String CLIENT_VALUE = "android.xiaozui.version.";
	private final String COOKIE = "Cookie";
	private final String POST = "POST";
	private final String SET_COOKIE = "set-cookie";
	private final String SET_RECEIVED = "X-Android-Received-Millis";
	private final String CONTENT_DISPOSITION = "Content-Disposition: form-data; ";
	private final String CONTENT_TYPE_PICTURE = "Content-Type:" + "image/jpeg";
	private final int REQUEST_TIMEOUT = 60 * 1000;
	private final int READ_TIMEOUT = 60 * 1000;
	private URL url;
	private DataOutputStream out;
	/**
	 * These flags and chunkedStreamingBlock are read only in createConnection, so changing them
	 * later has no effect on a connection that is already open.
	 */
	private boolean isDoInput = true;
	private boolean isDoOutput = true;
	private boolean isFollowRedirects = false;
	private int chunkedStreamingBlock = 8192;

	private HttpURLConnection connection = null;
	private String end = "\r\n";
	private String twoHyphens = "--";
	/**
	 * Each part starts with twoHyphens + boundary + end, and closePostOut writes the boundary once
	 * more followed by two hyphens to end the body.
	 */
	private String boundary = "*****";

	public PostRequest(URL url) {
		setUrl(url);
	}

	/**
	 * Every request setting is applied before openConnection, because HttpURLConnection rejects
	 * request properties and streaming mode once it is connected.
	 */
	public void createConnection() throws IOException, Exception {
		connection = (HttpURLConnection) url.openConnection();
		if (sessionId != null) {
			connection.setRequestProperty(COOKIE, sessionId);
		}
		connection.setRequestMethod(POST);
		connection.setDoOutput(isDoOutput);
		connection.setDoInput(isDoInput);
		connection.setUseCaches(false);
		connection.setInstanceFollowRedirects(isFollowRedirects);

		connection.setRequestProperty("Connection", "Keep-Alive");
		connection.setRequestProperty("Charset", "application/x-www-form-urlencoded");
		connection.setRequestProperty(CONTENT_TYPE, "multipart/form-data;" + "boundary=" + boundary);
		connection.setRequestProperty(CLIENT, CLIENT_VALUE + apiCode);

		connection.setChunkedStreamingMode(chunkedStreamingBlock);
		connection.setConnectTimeout(REQUEST_TIMEOUT);
		connection.setReadTimeout(READ_TIMEOUT);
		// 禁止Android加Keep-Alive
		System.setProperty("http.keepAlive", "false");
		openConnection();
	}

	public void createPostOut() throws IOException {
		out = new DataOutputStream(connection.getOutputStream());
	}

	/**
	 * The file name sent is the text after the last backslash, so C:\pics\a.jpg gives a.jpg, and a
	 * path without a backslash is sent whole. The file is copied in 1024-byte chunks, and the
	 * input stream is closed even if a write fails.
	 */
	public void doPostOutFile(String filePath, String fileKey, int fileType) throws IOException {
		String uploadFile = filePath;
		String filename = uploadFile.substring(uploadFile.lastIndexOf("\\") + 1);

		out.writeBytes(twoHyphens + boundary + end);
		out.writeBytes(CONTENT_DISPOSITION + "name=\"" + fileKey + "\";filename=\"" + filename + "\"" + end);
		out.writeBytes(CONTENT_TYPE_PICTURE + end);
		out.writeBytes(end);

		FileInputStream fStream = new FileInputStream(uploadFile);
		int bufferSize = 1024;
		byte[] buffer = new byte[bufferSize];
		int length = -1;
		try {
			while ((length = fStream.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
			out.writeBytes(end);
		} finally {
			fStream.close();
		}
	}

	/**
	 * Writes value as a form field named params, with no content type line, between the opening
	 * boundary and a trailing CRLF.
	 */
	public void doPostOut(byte[] value) throws IOException {
		out.writeBytes(twoHyphens + boundary + end);
		out.writeBytes(CONTENT_DISPOSITION + "name=\"params\"" + end);
		out.writeBytes(end);
		out.write(value);
		out.writeBytes(end);
	}

	/**
	 * Call this after the last part. Because out is then set to null, any further doPost call
	 * fails until createPostOut runs again.
	 */
	public void closePostOut() throws IOException {
		out.writeBytes(twoHyphens + boundary + twoHyphens + end);
		out.flush();
		out.close();
		out = null;
	}

	/**
	 * getInputStream waits for the response, so the headers are available when refreshSessionId
	 * runs right after it.
	 */
	public InputStream doPostIn() throws IOException {
		InputStream stream = connection.getInputStream();
		refreshSessionId();
		return stream;
	}

	protected void refreshSessionId() {
		if (connection != null) {
			// Index 0 is skipped because HttpURLConnection uses it for the status line, whose key
			// is null. The loop ends at the first null key after that, and each matching key
			// overwrites the stored value.
			for (int i = 1;; ++i) {
				String key = connection.getHeaderFieldKey(i);
				if (key == null) {
					break;
				} else if (key.equalsIgnoreCase(SET_COOKIE)) {
					sessionId = connection.getHeaderField(key);
				}
				if (key.equalsIgnoreCase(SET_RECEIVED)) {
					receivedTime = connection.getHeaderField(key);
				}
			}
		}
	}

	public void openConnection() throws IOException {
		connection.connect();
	}

	public void closeConnection() {
		connection.disconnect();
	}

	public boolean isDoInput() {
		return isDoInput;
	}

	public void setDoInput(boolean isDoInput) {
		this.isDoInput = isDoInput;
	}

	public boolean isDoOutput() {
		return isDoOutput;
	}

	public void setDoOutput(boolean isDoOutput) {
		this.isDoOutput = isDoOutput;
	}

	public boolean isFollowRedirects() {
		return isFollowRedirects;
	}

	public void setFollowRedirects(boolean isFollowRedirects) {
		this.isFollowRedirects = isFollowRedirects;
	}

	public int getChunkedStreamingBlock() {
		return chunkedStreamingBlock;
	}

	public void setChunkedStreamingBlock(int chunkedStreamingBlock) {
		this.chunkedStreamingBlock = chunkedStreamingBlock;
	}

	public URL getUrl() {
		return url;
	}

	public void setUrl(URL url) {
		this.url = url;
	}
}
