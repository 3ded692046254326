/*
 * Base class for one HTTP POST exchange with the app's API. onStart opens the connection, and
 * onRun relies on it: onRun writes the PostParam as JSON, streams any attached files, then reads
 * and parses the reply. onOver closes the connection. Every outcome goes back to the caller as a
 * Handler message: what is the action id, arg1 is one of the status codes below, and on success
 * the data bundle carries the reply PostParam under BUNDLE_KEY. The subclasses shown fix the
 * endpoint URL in their constructors and fill param there.
 */
package com.briverix.xiaozui.service.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.briverix.util.action.BaseAction;
import com.briverix.util.log.LogUtil;
import com.briverix.util.request.PostRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PostAction extends BaseAction {

    protected static final String PARAM_FORMAT = "Head=%s&Body=%s";
    protected static final String PARAM_OUT = "%s";
    protected static final String UTF8 = "UTF-8";
    /**
     * Prefix that every subclass endpoint URL is built on.
     */
    protected static final String BASE_URL = "http://api.app.example";

    public static final String BUNDLE_KEY = "msg_data";

    /**
     * Status codes that sendMessage puts in Message.arg1. Only CORRECT_TO_CONNECT is sent with a
     * reply bundle; every other code is sent with null data.
     */
    public static final int CORRECT_TO_CONNECT = 0;
    public static final int ERR_FAILED_TO_CREATE_CONNECT_STRING = 1; // 连接参数有误导致创建连接失败
    public static final int ERR_FAILED_TO_POST = 2; // 传递参数时发生网络错误
    public static final int ERR_FAILED_TO_GET_RETURN = 3; // 服务器返回值有误
    public static final int ERR_FAILED_TO_CREATE_CONNECT_DNS = 4; // 网络连接错误，创建连接失败
    public static final int ERR_FAILED_STOP_RESTART = 5;

    protected PostRequest request;
    protected PostParam param; // 入参
    /**
     * restartCount is set to zero only in the constructor, so the 30 attempts are shared across
     * every reconnect in this action's life.
     */
    private int MAX_RESTARTCOUNT = 30; // 最大重启次数，防止网络非连接导致死循环
    private int restartCount;
    protected Message message;
    protected Handler handler;



    /**
     * The handler is stored before anything else so sendMessage can reach it. A new PostParam
     * already holds the Time and System head fields.
     */
    public PostAction(int loopFlag, int actionId, Handler handler,
                      String urlString) {
        super(loopFlag, actionId);
        try {
            setHandler(handler);
            request = new PostRequest(new URL(urlString));
            param = new PostParam();
            restartCount = 0;
        } catch (MalformedURLException e) {
            LogUtil.out(e.getMessage());
        }
    }

    @Override
    protected void onStart() {

        // An IOException sends code 1 and then retries through reStart. Any other exception sends
        // code 4 and does not retry.
        try {
            request.createConnection();
        } catch (IOException e) {
            LogUtil.out(e.getMessage());
            sendMessage(ERR_FAILED_TO_CREATE_CONNECT_STRING, 0, null);
            reStart();
        } catch (Exception ex) {
            LogUtil.out(ex.getMessage());
            sendMessage(ERR_FAILED_TO_CREATE_CONNECT_DNS, 0, null);
        }
    }

    @Override
    protected void onRun() {
        try {
            // The order is fixed: open the output, write the head/body JSON as UTF-8 bytes, append
            // each attached file in list order, then close the output. The reply is read only
            // after that.
            request.createPostOut();
            LogUtil.out(String.format(PARAM_OUT, param.toString()));
            request.doPostOut(param.toString().getBytes(UTF8));
            if (param.files != null){
                for (ModelFile tempFile : param.files){
                    request.doPostOutFile(tempFile.getmFilePath(),tempFile.getmFileKey(),tempFile.getmFileType());
                }
            }
            request.closePostOut();

            // A parsed reply is sent with code 0. An IOException anywhere in the exchange sends
            // code 5, and a reply that is not a JSON object sends code 3.
            PostParam ret = getPostIn(request.doPostIn());
            sendMessage(CORRECT_TO_CONNECT, 0, ret);
        } catch (IOException e) {
            e.printStackTrace();
            sendMessage(ERR_FAILED_STOP_RESTART, 0, null);
        } catch (JSONException e) {
            e.printStackTrace();
            sendMessage(ERR_FAILED_TO_GET_RETURN, 0, null);
        }

    }

    @Override
    protected void onOver() {
        request.closeConnection();

    }

    protected PostParam getPostIn(InputStream is) throws JSONException,
            IOException {
        BufferedReader br;
        StringBuilder sb;
        String line;
        JSONObject retJson;
        String retString;

        // Lines are joined with no separator, so line breaks in the response are dropped before
        // parsing. For example, '{"Head":{}' followed by ',"Body":{}}' becomes one JSON object.
        br = new BufferedReader(new InputStreamReader(is));
        sb = new StringBuilder();
        line = br.readLine();
        while (null != line) {
            sb.append(line);
            line = br.readLine();
        }
        is.close();
        br.close();

        retString = sb.toString();
        LogUtil.out(String.format("ret=%s", retString));
        retJson = new JSONObject(retString);
        return new PostParam(retJson);
    }

    /**
     * Each call increments the counter, waits 2000 ms and reopens. A failed reopen sends code 1
     * and calls this method again. Once restartCount passes 30 nothing more happens, which bounds
     * the retries at 30 sleeps of 2 s, about one minute in total.
     */
    private void reStart() {
        // 断开重连
        try {
            restartCount++;
            if (restartCount <= MAX_RESTARTCOUNT) {
                Thread.sleep(2000);
                request.openConnection();
            }
        } catch (IOException e) {
            LogUtil.out(e.getMessage());
            sendMessage(ERR_FAILED_TO_CREATE_CONNECT_STRING, 0, null);
            reStart();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    protected void sendMessage(int arg1, int arg2, Object data) {
        // Each call takes a fresh Message from the handler and overwrites the shared field.
        // Non-null data is cast to Serializable before bundling, and PostParam satisfies that.
        message = handler.obtainMessage();
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.what = actionId;
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(BUNDLE_KEY, (Serializable) data);
            message.setData(bundle);
        }
        message.sendToTarget();
    }

    public void setParam(PostParam param) {
        this.param = param;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public static String getBaseUrl() {
        return BASE_URL;
    }
}
