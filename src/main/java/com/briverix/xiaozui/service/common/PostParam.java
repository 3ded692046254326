/*
 * Wraps the two-part JSON envelope the API uses, a Head object and a Body object, for both
 * requests and replies. The no-argument constructor builds an outgoing envelope whose head already
 * holds the current time and the system code. The JSONObject constructor splits a parsed reply
 * into its parts, and toString rebuilds the {Head, Body} object that PostAction writes. Callers
 * fill and read Body through the typed put/get helpers, read error details from Head, and can
 * attach files that PostAction streams after the JSON.
 */
package com.briverix.xiaozui.service.common;

import com.briverix.util.date.DateUtil;
import com.briverix.util.log.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostParam implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private static final String KEY_HEAD = "Head";
	private static final String KEY_TIME = "Time";
	private static final String KEY_SYSTEM = "System";
	/**
	 * System id written into every outgoing head.
	 */
	private static final int SYSTEM_ANDROID = 2;
	private static final String KEY_ERROR = "Error";
	private static final String ERROR_UE = "ue";
	private static final String ERROR_CODE = "code";
	private static final String KEY_ERROR_TYPE = "type";
	private static final String KEY_BODY = "Body";
    /**
     * Key under which a reply Body that is a JSON array is rewrapped, so body is always a
     * JSONObject.
     */
    private static final String KEY_ARRAY = "Array";

	protected JSONObject head;
	protected JSONObject body;
	/**
	 * Stays null until the first addFile call; PostAction checks for null before streaming files.
	 */
	protected ArrayList<ModelFile> files;
	
	/*
	 * 构造方法，接口发送使用
	 */
	public PostParam() {
		head = new JSONObject();
		body = new JSONObject();
		try {
			setHeadForOutput();
		} catch (JSONException e) {
			LogUtil.out(e.getMessage());
		}
	}
	
	/*
	 * 构造方法，接口返回使用
	 */
	public PostParam(JSONObject ret) {
		// When Head or Body is missing, or Body is not an object, the fallback tries Body as an
		// array and stores it as {"Array": [...]}. head keeps whatever the first lookup assigned,
		// which is null when Head itself was missing.
		try {
			head = ret.getJSONObject(KEY_HEAD);
			body = ret.getJSONObject(KEY_BODY);
		} catch (JSONException e) {
			//接口返回Body为数组，数据解析
			try {
				JSONArray tempArray = ret.getJSONArray(KEY_BODY);
				JSONObject tempObject = new JSONObject();
				tempObject.put(KEY_ARRAY,tempArray);
				body = tempObject;
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
		
	}
	
	@Override
	public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_HEAD, head);
            json.put(KEY_BODY, body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
		return json.toString();
	}
	
	/*
	 * 设置向接口post的head的时间和系统id
	 */
	public void setHeadForOutput() throws JSONException {
		// The time is stored as its string form, while the system id goes in as a number, for
		// example "System":2.
		head.putOpt(KEY_TIME, DateUtil.getSystemTime() + "");
		head.put(KEY_SYSTEM, SYSTEM_ANDROID);
	}
	
	/*
	 * 从返回中获得Head部分中的Time部分
	 */
	public String getTimeFromHead() throws JSONException {
		return head.getString(KEY_TIME);
	}
	
	/*
	 * 从Head的错误描述部分获得错误描述
	 */
	public String getErrFromHead() throws JSONException {
		String ue = head.getJSONObject(KEY_ERROR).getString(ERROR_UE);
		return ue;
	}
	
	/*
	 * 从Head的错误描述部分获得错误代码
	 */
	public String getErrCodeFromHead() throws JSONException {
		String ue = head.getJSONObject(KEY_ERROR).getString(ERROR_CODE);
		return ue;
	}
	
	/*
	 * 从Head的错误描述部分获得错误类型
	 */
	public int getErrTypeHead(){
		// Returns 0 when Head has no Error object or no integer type. The other error getters
		// throw in that case instead.
		int i = 0;
		try {
			i = head.getJSONObject(KEY_ERROR).getInt(KEY_ERROR_TYPE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}
	
	/*
	 * 在Body部分添加字符串
	 */
	public void putStringToBody(String key, String value)
			throws JSONException {
		body.put(key, value);
	}
	
	/*
	 * 在Body部分添加JSONObject对象
	 */
	public void putJsonToBody(String key, JSONObject value)
			throws JSONException {
		body.put(key, value);
	}
	
	/**
	 * 获取body数据
	 */
	public JSONObject getBody(){
		return body;
	}

    public void setBody(String body) {
        try {
            // If the string is not a JSON object, the error is only logged and the previous body
            // is kept. The Gson-built strings from the subclasses go through this method.
            this.body = new JSONObject(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
	/*
	 * 获得Body部分中的某个键值的String类型数据
	 */
	public String getStringFromBody(String key) throws JSONException {
		return body.getString(key);
	}
	
	/*
	 * 获得Body部分中的某个键值的JSONObject类型数据
	 */
	public JSONObject getJsonObjectFromBody(String key) throws JSONException {
		return body.getJSONObject(key);
	}

    /*
	 * 在Body部分添加JSONArray对象
	 */
    public void putJsonArrayToBody(String key, JSONArray value)
            throws JSONException {
        body.put(key, value);
    }

    /*
     * 从Body部分获得某个键值的JSONArray对象
     */
    public JSONArray getJsonArrayFromBody(String key) throws JSONException {
        return body.getJSONArray(key);
    }

    public void addFile(String filePath,String fileKey,int fileType){
        ModelFile tempFile = new ModelFile(filePath,fileKey,fileType);
        // The list is created on first use, keeps files in the order they were added, and accepts
        // duplicates.
        if (files == null) files = new ArrayList<ModelFile>();
        files.add(tempFile);
    }

    public ArrayList<ModelFile> getFiles() {
        return files;
    }
}
