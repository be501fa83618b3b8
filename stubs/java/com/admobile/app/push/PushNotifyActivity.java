// Stand-in for the push SDK's notification-click screen: hands its intent (the message's extras) to the app.
package com.admobile.app.push;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class PushNotifyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PushHelper.umengNotifyClickListener == null) {
            finish();
            return;
        }
        PushHelper.umengNotifyClickListener.onNotifyClick(getIntent(), new WeakReference<>(this));
    }
}
