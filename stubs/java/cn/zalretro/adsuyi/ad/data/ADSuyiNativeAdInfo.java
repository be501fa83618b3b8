// Stand-in for the ADSuyi ad SDK: a native (information flow) ad.
package cn.zalretro.adsuyi.ad.data;

import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeVideoListener;

public interface ADSuyiNativeAdInfo {

    boolean isVideo();

    void setVideoListener(ADSuyiNativeVideoListener listener);

    boolean isReleased();

    void release();
}
