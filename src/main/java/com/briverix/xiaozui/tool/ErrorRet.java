/*
 * Turns a server error type code into a UI reaction and reports whether the caller should treat
 * the result as an error. Types 1 and 4 show a toast. Type 2 shows a toast, sends a logout
 * request, opens the guide screen and finishes the current Activity. Types 0 and 3, and any
 * unknown code, return false without any UI.
 */
package com.briverix.xiaozui.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.briverix.util.log.LogUtil;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.initilize.GuideActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.account.ActionAccountLogout;

public class ErrorRet {

    private static final int ERROR_TYPE_SUCCESS = 0;
    private static final int ERROR_TYPE_GENERALLY = 1;
    private static final int ERROR_TYPE_LOGOUT = 2;
    public static final int ERROR_TYPE_NOTIP = 3;
    private static final int ERROR_TYPE_TIP = 4;
    private static final int ACTION_ACCOUNT_LOGOUT = 1;
    /**
     * Message sink given to the logout action; every message it receives is dropped.
     */
    private static  Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
            default:
                break;
            }
        };
    };

    /**
     * A null context returns false with no UI, and a null message is treated as an empty string.
     */
    public static boolean isError(Context context, int err_type,String errMessage) {
    	boolean blnResult=false;
        if (context == null) {
            return blnResult;
        }else if(errMessage==null){
        	errMessage="";
        }
        switch (err_type) {
            case ERROR_TYPE_SUCCESS:
                break;
            case ERROR_TYPE_GENERALLY:
                blnResult=true;
                Toast.makeText(context,errMessage,Toast.LENGTH_SHORT).show();
                break;
            // Order: toast, logout request, start the guide screen, then finish the caller.
            // Exceptions from the first three steps are caught, so the finish still runs.
            case ERROR_TYPE_LOGOUT:
            	blnResult=true;
                try {
                    Toast.makeText(context, R.string.string_error_layout,Toast.LENGTH_SHORT).show();
                    //退出功能
                    startActionAccountLogout(context);
                    Intent intent=new Intent(context, GuideActivity.class);
                    context.startActivity(intent);
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only an Activity context is finished. Other contexts such as an application
                // context stay as they are.
                if (Activity.class.isAssignableFrom(context.getClass())) {
                    LogUtil.out("type activity");
                    ((Activity) context).finish();
                } else if (FragmentActivity.class.isAssignableFrom(context
                        .getClass())) {
                    LogUtil.out("type fragmentActivity");
                    ((FragmentActivity) context).finish();
                }
                break;
            case ERROR_TYPE_NOTIP:
                break;
            case ERROR_TYPE_TIP:
            	blnResult=true;
                // An empty message falls back to the default tip string.
                if(TextUtils.isEmpty(errMessage)){
                	Toast.makeText(context, R.string.string_error_tip,Toast.LENGTH_SHORT).show();
                }else{
                	Toast.makeText(context, errMessage,Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return blnResult;
    }
    
    /**
     * The logout request is sent only when the network is available, but the rest of the logout
     * flow in isError runs either way.
     */
    private static void startActionAccountLogout(Context context){
        if(NetConnect.isOpenNetwork(context)){
            ActionAccountLogout actionAccountLogout=new ActionAccountLogout( ACTION_ACCOUNT_LOGOUT , handler );
            actionAccountLogout.startAction();
        }
        
    }

}
