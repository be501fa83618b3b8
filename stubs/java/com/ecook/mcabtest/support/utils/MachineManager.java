// Stand-in for the AB-test SDK's machine id: made once per install and kept in SharedPreferences.
package com.ecook.mcabtest.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MachineManager {

    private static final MachineManager INSTANCE = new MachineManager();

    public static MachineManager instance() {
        return INSTANCE;
    }

    public synchronized String getMachine(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("mcabtest", Context.MODE_PRIVATE);
        String machine = preferences.getString("machine", null);
        if (machine == null) {
            machine = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("machine", machine).apply();
        }
        return machine;
    }
}
