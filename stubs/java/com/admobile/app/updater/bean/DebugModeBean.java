// Stand-in for the updater SDK's debug setting: whether to log, and at which log level.
package com.admobile.app.updater.bean;

public class DebugModeBean {

    private final boolean debug;
    private final int logLevel;

    public DebugModeBean(boolean debug, int logLevel) {
        this.debug = debug;
        this.logLevel = logLevel;
    }

    public boolean isDebug() {
        return debug;
    }

    public int getLogLevel() {
        return logLevel;
    }
}
