// Stand-in for the ADSuyi ad SDK: a reward video ad.
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.adapter.mintegral.loader.RewardVodAdLoader;

public class ADSuyiRewardVodAd extends ADSuyiAd<ADSuyiRewardVodAd, ADSuyiRewardVodAdListener> {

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
