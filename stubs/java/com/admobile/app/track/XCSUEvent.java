// Stand-in for the event-tracking SDK: pre-initialised at start, initialised once the privacy text is agreed.
package com.admobile.app.track;

import android.content.Context;

public class XCSUEvent {

    private static final XCSUEvent INSTANCE = new XCSUEvent();
    private Context context;
    private boolean initialized;

    public static XCSUEvent getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context) {
        this.context = context.getApplicationContext();
    }

    public void init(Object config) {
        initialized = true;
    }
}
