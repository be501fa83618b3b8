// Stand-in for the push SDK's listener of a notification opened through PushNotifyActivity.
package com.admobile.app.push;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

public interface NotifyClickListener {

    void onNotifyClick(Intent uMessage, WeakReference<Activity> theme);
}
