package com.briverix.xiaozui.service.push;

/**
 * Each getter returns null when its key is missing from the response.
 */
public class ModelInPushRemind {
	private String content;
	private String url;
	private String path;

	public String getUrl() {
		return url;
	}

	public String getContent() {
		return content;
	}
	
	public String getPath() {
		return path;
	}
}
