// Stand-in for the device-info SDK: five quick taps on the bound view show this install's device info.
package com.ecook.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;

import com.ecook.mcabtest.support.utils.AppUtils;
import com.ecook.mcabtest.support.utils.MachineManager;

public class DIManager {

    private static final DIManager INSTANCE = new DIManager();

    public static DIManager getInstance() {
        return INSTANCE;
    }

    public void bindView(Activity activity, View view) {
        long[] taps = new long[5];
        view.setOnClickListener(v -> {
            System.arraycopy(taps, 1, taps, 0, taps.length - 1);
            taps[taps.length - 1] = SystemClock.uptimeMillis();
            if (taps[0] > 0 && taps[taps.length - 1] - taps[0] < 2000) {
                java.util.Arrays.fill(taps, 0);
                new AlertDialog.Builder(activity)
                        .setTitle("设备信息")
                        .setMessage("包名：" + activity.getPackageName()
                                + "\n版本：" + AppUtils.getAppVersionName(activity)
                                + "\n设备：" + MachineManager.instance().getMachine(activity)
                                + "\n机型：" + Build.MODEL + " / Android " + Build.VERSION.RELEASE)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }
}
