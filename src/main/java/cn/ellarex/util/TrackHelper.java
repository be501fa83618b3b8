/*
 * Sends named analytics events through MobclickAgent, using an empty parameter map when none is
 * given.
 */
package cn.ellarex.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class TrackHelper {

    public static void track(Context context, String key) {
        track(context, key, new HashMap<>());
    }

    public static void track(Context context, String key, Map<String, Object> params) {
        MobclickAgent.onEventObject(context, key, params);
    }
}
