// Stand-in for the Umeng common SDK: logs the configuration it is started with (no upload).
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.d("UMConfigure", "init " + appKey + " channel " + channel + " deviceType " + deviceType);
    }
}
