// Stand-in for the push SDK: registers this device (a token kept per install) and routes tapped messages.
package com.admobile.app.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

import java.util.UUID;

public class PushHelper {

    public static NotifyClickListener umengNotifyClickListener;
    private static CustomActionHandler customActionHandler;
    private static Context appContext;

    public static void preInit(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void init(Context context, String resourcePackageName, UmengRegisterCallback callback,
                            CustomActionHandler handler) {
        customActionHandler = handler;
        PushThreadManager.getInstance().runOnWorkThread(() -> {
            UMConfigure.init(context, PushConfig.UMENG_APPKEY, UMUtils.getChannelByXML(context), 1,
                    PushConfig.UMENG_MESSAGE_SECRET);
            SharedPreferences preferences = context.getSharedPreferences("push", Context.MODE_PRIVATE);
            String token = preferences.getString("device_token", UUID.randomUUID().toString());
            preferences.edit().putString("device_token", token).apply();
            callback.onSuccess(token);
        });
    }

    /** The push service's part: a message with a custom action has arrived. */
    public static void dealWithCustomAction(PushMessage message) {
        customActionHandler.dealWithCustomAction(appContext, message);
    }
}
