// Stand-in for the Umeng common SDK's utilities: the channel from the manifest meta-data.
package com.umeng.commonsdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class UMUtils {

    public static String getChannelByXML(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(
                    context.getApplicationInfo().packageName, PackageManager.GET_META_DATA).metaData;
            Object channel = metaData == null ? null : metaData.get("UMENG_CHANNEL");
            return channel == null ? null : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
