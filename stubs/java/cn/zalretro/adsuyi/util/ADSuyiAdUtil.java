// Stand-in for the ADSuyi ad SDK: helpers for ads and ad infos.
package cn.zalretro.adsuyi.util;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;

public class ADSuyiAdUtil {

    public static boolean isReleased(ADSuyiAd<?, ?> ad) {
        return ad == null || ad.isReleased();
    }

    public static boolean adInfoIsRelease(ADSuyiNativeAdInfo adInfo) {
        return adInfo == null || adInfo.isReleased();
    }

    public static void showRewardVodAdConvenient(Activity activity, ADSuyiRewardVodAdInfo adInfo) {
        adInfo.showRewardVod(activity);
    }
}
