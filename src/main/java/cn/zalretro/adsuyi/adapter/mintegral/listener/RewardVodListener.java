package cn.zalretro.adsuyi.adapter.mintegral.listener;

import android.os.Handler;
import android.os.Looper;

import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.RewardVideoListener;

/**
 * Turns a Mintegral reward video's events into the ADSuyi listener's. A load that brings nothing
 * within the timeout fails, and nothing more is reported after that or after release().
 */
public class RewardVodListener implements RewardVideoListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String platformPosId;
    private final ADSuyiRewardVodAdInfo adInfo;
    private ADSuyiRewardVodAdListener adListener;

    private final Runnable timeoutRunnable = () -> {
        ADSuyiRewardVodAdListener listener = adListener;
        adListener = null;
        if (listener != null) {
            listener.onAdFailed(createError(-2, "请求超时"));
        }
    };

    public RewardVodListener(MBRewardVideoHandler videoHandler, String platformPosId, ADSuyiRewardVodAdListener adListener, ADSuyiRewardVodAd ad) {
        this(videoHandler::show, platformPosId, adListener);
    }

    protected RewardVodListener(Runnable show, String platformPosId, ADSuyiRewardVodAdListener adListener) {
        this.platformPosId = platformPosId;
        this.adListener = adListener;
        this.adInfo = activity -> show.run();
    }

    private ADSuyiError createError(int code, String msg) {
        return ADSuyiError.createErrorDesc("mintegral", platformPosId, code, msg);
    }

    public void startTimeoutRunnable(long timeout) {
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

    @Override
    public void onVideoLoadFail(String errorMsg) {
        handler.removeCallbacks(timeoutRunnable);
        if (adListener != null) {
            adListener.onAdFailed(createError(-3, errorMsg));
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
        ADSuyiRewardVodAdListener listener = adListener;
        if (listener == null) {
            return;
        }
        if (rewarded) {
            listener.onReward(adInfo);
        }
        listener.onAdClose(adInfo);
    }

    public void release() {
        handler.removeCallbacks(timeoutRunnable);
        adListener = null;
    }
}
