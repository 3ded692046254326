// Stand-in for the Testin crash-report SDK: the members the app calls; nothing is reported.
package com.testin.agent;

import android.content.Context;

public class TestinAgent {

    public static void init(Context context, String appKey) {
    }

    public static void setUserInfo(String userInfo) {
    }

    public static void onResume(Context context) {
    }

    public static void onStop(Context context) {
    }
}
