// Stand-in for the push SDK's keys.
package com.admobile.app.push;

public class PushConfig {

    public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    public static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
}
