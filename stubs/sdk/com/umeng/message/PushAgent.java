// Stand-in for the Umeng push SDK's PushAgent: no push service is reached. It keeps the click
// handler the app registers, so that a notification tap can be handed to it.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;
    private UHandler notificationClickHandler;
    private boolean enabled;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void enable() {
        enabled = true;
    }

    public void onAppStart() {
    }

    public void setNotificationClickHandler(UHandler handler) {
        notificationClickHandler = handler;
    }

    /** The handler a tapped notification goes to; null until the app registers one. */
    public UHandler getNotificationClickHandler() {
        return enabled ? notificationClickHandler : null;
    }
}
