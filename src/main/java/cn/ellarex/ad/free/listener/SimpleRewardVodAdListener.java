/*
 * No-op implementation of the ad SDK's rewarded-video listener. Every callback has an empty body,
 * so callers can subclass it anonymously and override only the events they need. Both reward-ad
 * screens in this package do this for receive, reward and failure.
 */
package cn.ellarex.ad.free.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;

public class SimpleRewardVodAdListener implements ADSuyiRewardVodAdListener {
    @Override
    public void onAdExpose(ADSuyiRewardVodAdInfo adInfo) {

    }

    @Override
    public void onAdClick(ADSuyiRewardVodAdInfo adInfo) {

    }

    @Override
    public void onAdClose(ADSuyiRewardVodAdInfo adInfo) {

    }

    @Override
    public void onReward(ADSuyiRewardVodAdInfo adInfo) {

    }

    @Override
    public void onAdReceive(ADSuyiRewardVodAdInfo adInfo) {

    }

    /**
     * Load failures are ignored unless a subclass overrides this.
     */
    @Override
    public void onAdFailed(ADSuyiError adSuyiError) {

    }

    @Override
    public void onVideoCache(ADSuyiRewardVodAdInfo adInfo) {

    }

    @Override
    public void onVideoError(ADSuyiRewardVodAdInfo adInfo, ADSuyiError adSuyiError) {

    }

    @Override
    public void onVideoComplete(ADSuyiRewardVodAdInfo adInfo) {

    }
}
