// Stand-in for the ad controller: holds the ad configuration, starts the ADSuyi SDK, gives interstitials.
package cn.parting_soul.adadapter_controller.support;

import android.app.Activity;
import android.content.Context;

import cn.parting_soul.adadapter_controller.interstitial.BaseInterstitialAdStrategy;
import cn.zalretro.adsuyi.ad.ADSuyiSdk;

import com.ecook.adsdk.support.entity.AdConfig;

public final class AdManger {
    private static AdConfig sAdConfig;

    public static void init(Context context, AdConfig adConfig, boolean initPlatformSdk) {
        sAdConfig = adConfig;
        if (initPlatformSdk) {
            ADSuyiSdk.getInstance().init(context, adConfig.getAdLocalPlatformConfig().getAppId());
        }
    }

    public static AdConfig getAdConfig() {
        return sAdConfig;
    }

    public static BaseInterstitialAdStrategy getInterstitialAd(Activity activity, int index) {
        return new BaseInterstitialAdStrategy(activity,
                sAdConfig == null ? null : sAdConfig.getAdLocalPlatformConfig().getInterstitialPosId(index));
    }
}
