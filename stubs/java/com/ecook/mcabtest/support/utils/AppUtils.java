// Stand-in for the AB-test SDK's app helper.
package com.ecook.mcabtest.support.utils;

import android.content.Context;

public class AppUtils {

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
