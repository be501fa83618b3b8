// Stand-in for the ADSuyi ad SDK: events of a splash ad. onAdClose comes when the countdown ends
// or the user skips.
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiSplashAdListener {

    void onAdReceive();

    void onAdExpose();

    void onAdClick();

    void onAdClose();

    void onAdFailed(ADSuyiError adSuyiError);
}
