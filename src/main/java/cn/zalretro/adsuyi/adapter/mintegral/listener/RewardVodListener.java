/*
 * Passes MBridge reward video callbacks on to the app's reward ad listener. The ad info given to
 * that listener wraps a show call, so showing the info shows the video. A load timeout posted on
 * the main looper is cancelled by a successful load. A failed load, whether reported by the SDK or
 * caused by the timeout, also drops the listener, so later callbacks report nothing.
 */
package cn.zalretro.adsuyi.adapter.mintegral.listener;

import android.os.Handler;
import android.os.Looper;

import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.RewardVideoListener;

public class RewardVodListener implements RewardVideoListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String platformPosId;
    private final ADSuyiRewardVodAdInfo adInfo;
    /**
     * Not final because release sets it to null. After that, every callback does nothing.
     */
    private ADSuyiRewardVodAdListener adListener;

    /**
     * Runs on the main thread once the timeout ends, and reports a failure as if the SDK had
     * failed the load.
     */
    private final Runnable timeoutRunnable = () -> onVideoLoadFail("请求超时");

    public RewardVodListener(MBRewardVideoHandler videoHandler, String platformPosId, ADSuyiRewardVodAdListener adListener, ADSuyiRewardVodAd ad) {
        this(videoHandler::show, platformPosId, adListener);
    }

    protected RewardVodListener(Runnable show, String platformPosId, ADSuyiRewardVodAdListener adListener) {
        this.platformPosId = platformPosId;
        this.adListener = adListener;
        // Showing the ad info runs the handler's show, or showFromBid when the subclass passes
        // that.
        this.adInfo = activity -> show.run();
    }

    public void startTimeoutRunnable(long timeout) {
        // removeCallbacks in onVideoLoadSuccess and release clears every pending post of this
        // runnable, including posts from repeated calls.
        handler.postDelayed(timeoutRunnable, timeout);
    }

    @Override
    public void onVideoLoadSuccess() {
        handler.removeCallbacks(timeoutRunnable);
        if (adListener != null) {
            adListener.onAdReceive(adInfo);
            adListener.onVideoCache(adInfo);
        }
    }

    // A failed load (or timeout) ends the ad: nothing more is reported.
    @Override
    public void onVideoLoadFail(String errorMsg) {
        // The listener is copied before release clears it, so this failure still reaches it. A
        // later timeout or failure finds null and reports nothing.
        ADSuyiRewardVodAdListener listener = adListener;
        release();
        if (listener != null) {
            listener.onAdFailed(ADSuyiError.createErrorDesc("mintegral", platformPosId, -3, errorMsg));
        }
    }

    @Override
    public void onAdShow() {
        if (adListener != null) {
            adListener.onAdExpose(adInfo);
        }
    }

    @Override
    public void onVideoAdClicked() {
        if (adListener != null) {
            adListener.onAdClick(adInfo);
        }
    }

    @Override
    public void onVideoComplete() {
        if (adListener != null) {
            adListener.onVideoComplete(adInfo);
        }
    }

    @Override
    public void onAdClose(boolean rewarded) {
        // The reward is reported before the close, and only when the SDK says the user earned it.
        if (adListener != null && rewarded) {
            adListener.onReward(adInfo);
        }
        if (adListener != null) {
            adListener.onAdClose(adInfo);
        }
    }

    public void release() {
        handler.removeCallbacks(timeoutRunnable);
        adListener = null;
    }
}
