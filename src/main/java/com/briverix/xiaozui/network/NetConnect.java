/*
 * Static helpers for network state and connection errors. isOpenNetwork shows a disconnected toast
 * itself whenever a checked network is not connected, so callers just skip their request when it
 * returns false. showError turns numeric error codes into a loading dialog or a toast on a
 * BaseActivity context, and dismissDialog closes that dialog.
 */
package com.briverix.xiaozui.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.briverix.util.log.LogUtil;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;

/**
 * 网络连接处理类
 */
public class NetConnect {
	
	/**
     * 判断网络是否已经打开
     */
    public static boolean isOpenNetwork(Context context) {
        boolean netSataus = false;
        try {
            ConnectivityManager connectManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // There must be an active, available network. Then Wi-Fi is checked first and mobile
            // second, so any other type of active network counts as disconnected.
            if (connectManager.getActiveNetworkInfo() != null
                    && connectManager.getActiveNetworkInfo().isAvailable()) {
                NetworkInfo.State wifiState = connectManager.getNetworkInfo(
                        ConnectivityManager.TYPE_WIFI).getState();
                if (NetworkInfo.State.CONNECTED == wifiState) {
                    netSataus = true;
                } else {
                    NetworkInfo.State mobileState = connectManager
                            .getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                            .getState();
                    if (NetworkInfo.State.CONNECTED == mobileState) {
                        netSataus = true;
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.string_netconnect_disconnect), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
            	Toast.makeText(context, context.getResources().getString(R.string.string_netconnect_disconnect), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netSataus;
    }
    
    /** 
     * 连接错误的处理方法
     * @param context
     * @param errcode
     */
    public static void showError(Context context, int errcode) {
    	LogUtil.out("ConnectError:" + errcode);
        // Codes 1 and 2 show the loading dialog. Code 3 is a server error, 4 a DNS error, and 5 a
        // stop by the user. Any other code is only logged.
        switch (errcode){
            case 1:
            	//显示对话框
            	try{
            		((BaseActivity)context).showLoading();
            	}catch(Exception e){
            		e.printStackTrace();
            	}
                break;
            case 2:
            	//显示对话框
            	try{
            		((BaseActivity)context).showLoading();
            	}catch(Exception e){
            		e.printStackTrace();
            	}
            	break;
            case 4:
            	// The cast can fail for a context that is not a BaseActivity; such exceptions are
            	// caught and printed.
            	try{
            		Toast.makeText(context, context.getResources().getString(R.string.string_netconnect_dns_error), Toast.LENGTH_SHORT).show();
            	}catch (Exception e) {
    				e.printStackTrace();
    			}
                break;
            case 3:
            	//服务器错误
            	Toast.makeText(context, context.getResources().getString(R.string.string_netconnect_ret_error), Toast.LENGTH_SHORT).show();
            	break;
            case 5:
            	try{
            		//用户终止，请重新操作
            		Toast.makeText(context, context.getResources().getString(R.string.string_netconnect_stop_restart), Toast.LENGTH_SHORT).show();
            	}catch(Exception e){
            		e.printStackTrace();
            	}
            	// Only code 5 closes the loading dialog here.
            	dismissDialog(context);
            	break;
        }
    }
    
    /**
     * The same cast applies, so a non-BaseActivity context only prints a stack trace.
     */
    public static void dismissDialog(Context context){
    	try{
    		((BaseActivity)context).closeLoading();
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
}
