// Stand-in for the grey/AB-test SDK: keeps the application context; the stand-in runs no experiments.
package com.ecook.mcabtest;

import android.content.Context;

public class MCABTestManager {

    private static final MCABTestManager INSTANCE = new MCABTestManager();
    private Context context;

    public static MCABTestManager instance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
