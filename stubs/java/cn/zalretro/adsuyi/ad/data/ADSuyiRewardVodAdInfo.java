// Stand-in for the ADSuyi ad SDK: a loaded reward video, ready to be shown.
package cn.zalretro.adsuyi.ad.data;

import android.app.Activity;

public interface ADSuyiRewardVodAdInfo {

    void showRewardVod(Activity activity);
}
