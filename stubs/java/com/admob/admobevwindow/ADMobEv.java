// Stand-in for the event-tracking window SDK: the stand-in has no window to show.
package com.admob.admobevwindow;

import android.app.Application;

public class ADMobEv {

    private static final ADMobEv INSTANCE = new ADMobEv();

    public static ADMobEv getInstance() {
        return INSTANCE;
    }

    public void init(Application application, Class<?> trackerClass) {
    }
}
