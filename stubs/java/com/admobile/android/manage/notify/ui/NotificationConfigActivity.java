// Stand-in for the notification-permission SDK's settings screen: one saved push on/off switch.
package com.admobile.android.manage.notify.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Switch;

import com.admobile.android.manage.notify.NotifyAndPermissionSdk;

public class NotificationConfigActivity extends Activity {

    public static void startNotificationConfigActivity(Context context) {
        context.startActivity(new Intent(context, NotificationConfigActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Switch pushSwitch = new Switch(this);
        pushSwitch.setText("接收推送通知");
        pushSwitch.setChecked(NotifyAndPermissionSdk.instance().isEnableUmengPush());
        pushSwitch.setOnCheckedChangeListener((button, checked) -> NotifyAndPermissionSdk.instance().setEnableUmengPush(checked));
        setContentView(pushSwitch, new ViewGroup.LayoutParams(-1, -2));
    }
}
