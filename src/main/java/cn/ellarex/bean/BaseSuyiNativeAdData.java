/*
 * Holds an ADSuyi native ad info object, which is read only through its getter.
 */
package cn.ellarex.bean;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;

public class BaseSuyiNativeAdData {

    private ADSuyiNativeAdInfo nativeAdInfo;

    public ADSuyiNativeAdInfo getNativeAdInfo() {
        return nativeAdInfo;
    }
}
