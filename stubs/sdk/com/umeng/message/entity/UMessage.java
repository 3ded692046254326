// Stand-in for the Umeng push SDK's message entity: a push notification with its custom payload.
package com.umeng.message.entity;

public class UMessage {

    /** The notification's custom payload, a JSON text. */
    public String custom;

    public UMessage(String custom) {
        this.custom = custom;
    }
}
