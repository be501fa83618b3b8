/*
 * Reads and writes long and string values, fetching the preferences through the application
 * context on every call.
 */
package cn.ellarex.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ellarex.MyApplication;

/**
 * Key-value store on one preferences file.
 */
public class SPUtil {

    private static SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences("app_sp", Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as 0 here and as null in getString. Writes use apply, so they take
     * effect in memory at once and reach disk later.
     */
    public static long getLong(String key) {
        return sp().getLong(key, 0);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static String getString(String key) {
        return sp().getString(key, null);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
