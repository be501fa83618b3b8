// Stand-in for the ADSuyi ad SDK: its entry point. init starts the one platform adapter this app
// carries (Mintegral) through the adapter's own ADSuyiIniter.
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
