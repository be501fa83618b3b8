// Stand-in for the updater SDK: there is no update server to check.
package com.admobile.app.updater.utils;

import android.content.Context;

import com.admobile.app.updater.bean.DebugModeBean;

public class AppUpdaterAction {

    public static AppUpdaterAction create() {
        return new AppUpdaterAction();
    }

    public AppUpdaterAction debug(DebugModeBean debugMode) {
        return this;
    }

    public AppUpdaterAction providerName(String providerName) {
        return this;
    }

    public void init(Context context) {
    }
}
