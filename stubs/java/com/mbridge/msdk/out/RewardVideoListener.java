// Stand-in for the Mintegral ad SDK: events of a reward video.
package com.mbridge.msdk.out;

public interface RewardVideoListener {

    void onVideoLoadSuccess();

    void onVideoLoadFail(String errorMsg);

    void onAdShow();

    void onVideoAdClicked();

    void onVideoComplete();

    void onAdClose(boolean rewarded);
}
