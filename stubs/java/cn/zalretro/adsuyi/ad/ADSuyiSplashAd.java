// Stand-in for the ADSuyi ad SDK: a splash ad shown in the given container.
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.adapter.mintegral.loader.SplashAdLoader;

public class ADSuyiSplashAd extends ADSuyiAd<ADSuyiSplashAd, ADSuyiSplashAdListener> {

    private static final long COUNT_DOWN_TIME = 5000;
    private static final long PLATFORM_TIMEOUT = 5000;

    private final ViewGroup container;

    public ADSuyiSplashAd(Activity activity, ViewGroup container) {
        super(activity, new SplashAdLoader());
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public long getCountDownTime() {
        return COUNT_DOWN_TIME;
    }

    public long getPlatformTimeout(String posId) {
        return PLATFORM_TIMEOUT;
    }
}
