// Stand-in for the device-info SDK: a long press on the bound view shows this install's device id.
package com.ecook.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.ecook.mcabtest.support.utils.MachineManager;

public class DIManager {

    private static final DIManager INSTANCE = new DIManager();

    public static DIManager getInstance() {
        return INSTANCE;
    }

    public void bindView(Activity activity, View view) {
        view.setOnLongClickListener(v -> {
            new AlertDialog.Builder(activity).setTitle("设备信息")
                    .setMessage(MachineManager.instance().getMachine(activity)).show();
            return true;
        });
    }
}
