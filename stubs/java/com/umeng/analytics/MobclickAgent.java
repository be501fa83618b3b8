// Stand-in for the Umeng analytics SDK: keeps the events in memory and logs them (no upload).
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public static final List<String> EVENTS = new ArrayList<>();

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record(eventId + " " + map);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        record(eventId + " " + map);
    }

    private static synchronized void record(String event) {
        EVENTS.add(event);
        Log.d("MobclickAgent", event);
    }
}
