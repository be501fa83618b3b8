// Stand-in for the updater SDK: keeps its settings; the stand-in has no update server to check.
package com.admobile.app.updater.utils;

import android.content.Context;
import android.util.Log;

import com.admobile.app.updater.bean.DebugModeBean;

public class AppUpdaterAction {

    private DebugModeBean debugMode;
    private String providerName;

    public static AppUpdaterAction create() {
        return new AppUpdaterAction();
    }

    public AppUpdaterAction debug(DebugModeBean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public AppUpdaterAction providerName(String providerName) {
        this.providerName = providerName;
        return this;
    }

    public void init(Context context) {
        if (debugMode != null && debugMode.isDebug()) {
            Log.println(debugMode.getLogLevel(), "AppUpdater", "init, provider " + context.getPackageName() + "." + providerName);
        }
    }
}
