// Stand-in for the ADSuyi ad SDK: video events of a native ad.
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiNativeVideoListener {

    void onVideoLoad(ADSuyiNativeAdInfo nativeAdInfo);

    void onVideoStart(ADSuyiNativeAdInfo nativeAdInfo);

    void onVideoPause(ADSuyiNativeAdInfo nativeAdInfo);

    void onVideoComplete(ADSuyiNativeAdInfo nativeAdInfo);

    void onVideoError(ADSuyiNativeAdInfo nativeAdInfo, ADSuyiError adSuyiError);
}
