/*
 * Finds the name of the process this code runs in by matching the current pid against the running
 * app processes, and returns null if no entry matches.
 */
package cn.ellarex.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class AppUtils {

    public static String getCurrProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }
}
