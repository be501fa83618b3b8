package cn.ellarex.bean;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;

/**
 * A list row that holds a native ad.
 */
public class BaseSuyiNativeAdData {

    private ADSuyiNativeAdInfo nativeAdInfo;

    public ADSuyiNativeAdInfo getNativeAdInfo() {
        return nativeAdInfo;
    }

    public void setNativeAdInfo(ADSuyiNativeAdInfo nativeAdInfo) {
        this.nativeAdInfo = nativeAdInfo;
    }
}
