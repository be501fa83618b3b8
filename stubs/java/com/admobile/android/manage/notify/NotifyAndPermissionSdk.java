// Stand-in for the notification-permission SDK: keeps the user's push switch (on by default).
package com.admobile.android.manage.notify;

import android.content.Context;
import android.content.SharedPreferences;

public class NotifyAndPermissionSdk {

    private static final NotifyAndPermissionSdk INSTANCE = new NotifyAndPermissionSdk();
    private SharedPreferences preferences;

    public static NotifyAndPermissionSdk instance() {
        return INSTANCE;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("notify_and_permission", Context.MODE_PRIVATE);
    }

    public boolean isEnableUmengPush() {
        return preferences.getBoolean("umeng_push", true);
    }

    public void setEnableUmengPush(boolean enable) {
        preferences.edit().putBoolean("umeng_push", enable).apply();
    }
}
