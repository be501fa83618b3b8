// Stand-in for the updater SDK's debug setting.
package com.admobile.app.updater.bean;

public class DebugModeBean {

    public DebugModeBean(boolean debug, int logLevel) {
    }
}
