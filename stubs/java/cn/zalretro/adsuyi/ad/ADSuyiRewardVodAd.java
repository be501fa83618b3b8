// Stand-in for the ADSuyi ad SDK: a reward video ad, loaded through the Mintegral adapter.
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.adapter.mintegral.loader.RewardVodAdLoader;

public class ADSuyiRewardVodAd extends ADSuyiAd<ADSuyiRewardVodAd, ADSuyiRewardVodAdListener> {

    // Load timeout in milliseconds
    private static final long TIMEOUT = 5000;

    public ADSuyiRewardVodAd(Activity activity) {
        super(activity, new RewardVodAdLoader());
    }

    public long getTimeout() {
        return TIMEOUT;
    }

    public boolean isMute() {
        return false;
    }
}
