// Stand-in for the ecook ad SDK: a loaded interstitial ad.
package com.ecook.adsdk.support.base;

public interface IEcokInterstitialAd {
    void render();
}
