// Stand-in for the Umeng push SDK's registrar: no push service registers this device, so there
// is no registration id.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    public static String getRegistrationId(Context context) {
        return null;
    }
}
