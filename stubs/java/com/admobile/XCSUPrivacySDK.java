// Stand-in for the privacy-compliance SDK: holds the privacy config.
package com.admobile;

import android.app.Application;

import com.admobile.olduserandcompliance.XCSUPrivacyConfig;

public class XCSUPrivacySDK {

    private static XCSUPrivacyConfig sConfig;

    public static void init(Application application, boolean debug, XCSUPrivacyConfig config) {
        sConfig = config;
    }

    public static XCSUPrivacyConfig getConfig() {
        return sConfig;
    }
}
