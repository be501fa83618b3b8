// Stand-in for the operating (promotion) SDK: holds the app's config for its material views.
package com.admobile.operating;

import android.content.Context;

public class OperatingSdk {

    private static final OperatingSdk INSTANCE = new OperatingSdk();
    private OperatingConfig config;

    public static OperatingSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, OperatingConfig config) {
        this.config = config;
    }

    public OperatingConfig getConfig() {
        return config;
    }
}
