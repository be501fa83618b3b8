// Stand-in for the ADSuyi ad SDK: init starts the Mintegral adapter.
package cn.zalretro.adsuyi.ad;

import android.content.Context;

import cn.zalretro.adsuyi.adapter.mintegral.ADSuyiIniter;

public class ADSuyiSdk {

    private static final ADSuyiSdk INSTANCE = new ADSuyiSdk();

    public static ADSuyiSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        ADSuyiIniter.init(context.getApplicationContext(), appId);
    }
}
