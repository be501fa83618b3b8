// Stand-in for the event-tracking SDK: the app's events go through TrackHelper, so nothing to start.
package com.admobile.app.track;

import android.content.Context;

public class XCSUEvent {

    private static final XCSUEvent INSTANCE = new XCSUEvent();

    public static XCSUEvent getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context) {
    }

    public void init(Object config) {
    }
}
