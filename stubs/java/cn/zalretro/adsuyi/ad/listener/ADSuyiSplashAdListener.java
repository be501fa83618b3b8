// Stand-in for the ADSuyi ad SDK: events of a splash ad.
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiSplashAdListener {

    void onAdReceive();

    void onAdExpose();

    void onAdClick();

    void onAdClose();

    void onAdFailed(ADSuyiError adSuyiError);
}
