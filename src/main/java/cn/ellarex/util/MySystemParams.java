/*
 * Holds the device's Android id and the app's version name in one shared instance. Both stay null
 * until init runs, and the version name also stays null if the package lookup fails.
 */
package cn.ellarex.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

public class MySystemParams {

    private static final MySystemParams instance = new MySystemParams();
    public String deviceId;
    public String versionName;

    public static MySystemParams getInstance() {
        return instance;
    }

    public void init(Context context) {
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
