// Stand-in for the event-tracking window SDK: keeps the application and the app's tracker class.
package com.admob.admobevwindow;

import android.app.Application;

public class ADMobEv {

    private static final ADMobEv INSTANCE = new ADMobEv();
    private Application application;
    private Class<?> trackerClass;

    public static ADMobEv getInstance() {
        return INSTANCE;
    }

    public void init(Application application, Class<?> trackerClass) {
        this.application = application;
        this.trackerClass = trackerClass;
    }
}
