/*
 * Version strings returned by the version request, parsed by ActionInitVersion and read through
 * getters only.
 */
package com.briverix.xiaozui.service.init;

public class ModelInInitVersion{
	
	private String app;
	private String api;
	private String cache;

	public String getApp() {
		return app;
	}

	public String getApi() {
		return api;
	}

	public String getCache() {
		return cache;
	}

}
