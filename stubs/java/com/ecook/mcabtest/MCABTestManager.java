// Stand-in for the grey/AB-test SDK: the stand-in runs no experiments.
package com.ecook.mcabtest;

import android.content.Context;

public class MCABTestManager {

    private static final MCABTestManager INSTANCE = new MCABTestManager();

    public static MCABTestManager instance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
