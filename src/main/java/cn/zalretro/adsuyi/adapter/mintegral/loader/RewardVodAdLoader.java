/*
 * Loads a Mintegral reward video ad through either a bid request or a normal request. loadAd
 * returns without a callback when the ad is released or an input is missing, and reports a failure
 * when Mintegral initialization has not finished. Otherwise it picks one of two private loaders.
 * Each loader builds an SDK handler, attaches a new listener that holds the handler, the ad and
 * the caller's listener, starts that listener's timeout, sets muting and sends the request.
 * release() frees whichever listeners exist, and resume and pause need no work here.
 */
package cn.zalretro.adsuyi.adapter.mintegral.loader;

import android.text.TextUtils;

import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.adapter.mintegral.ADSuyiIniter;
import cn.zalretro.adsuyi.adapter.mintegral.listener.BidRewardVodListener;
import cn.zalretro.adsuyi.adapter.mintegral.listener.RewardVodListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;

public class RewardVodAdLoader implements ADSuyiAdapterLoader<ADSuyiRewardVodAd, ADSuyiRewardVodAdListener> {

    /**
     * vodListener holds the normal request's listener and bidVodListener the bid one. Each is
     * replaced by the next load of its kind and cleared only in release().
     */
    private RewardVodListener vodListener;
    private BidRewardVodListener bidVodListener;

    /**
     * Bid path: the handler is loaded with the bid token carried by the position id, not with a
     * plain load.
     */
    private void loadBidAd(ADSuyiRewardVodAd ad, ADSuyiPlatformPosId posId, ADSuyiRewardVodAdListener adListener) {
        MBBidRewardVideoHandler videoHandler = new MBBidRewardVideoHandler(ad.getActivity(), posId.getPlacementId(), posId.getPlatformPosId());
        bidVodListener = new BidRewardVodListener(videoHandler, posId.getPlatformPosId(), adListener, ad);
        videoHandler.setRewardVideoListener(bidVodListener);
        // The timeout is started before the request is sent, so it covers the whole load.
        bidVodListener.startTimeoutRunnable(ad.getTimeout());
        // 1: muted, 2: with sound
        videoHandler.playVideoMute(ad.isMute() ? 1 : 2);
        videoHandler.loadFromBid(posId.getBidToken());
    }

    /**
     * Normal path: same setup as the bid path, but the request is a plain load with no token.
     */
    private void loadNormalAd(ADSuyiRewardVodAd ad, ADSuyiPlatformPosId posId, ADSuyiRewardVodAdListener adListener) {
        MBRewardVideoHandler videoHandler = new MBRewardVideoHandler(ad.getActivity(), posId.getPlacementId(), posId.getPlatformPosId());
        vodListener = new RewardVodListener(videoHandler, posId.getPlatformPosId(), adListener, ad);
        videoHandler.setRewardVideoListener(vodListener);
        vodListener.startTimeoutRunnable(ad.getTimeout());
        // 1: muted, 2: with sound
        videoHandler.playVideoMute(ad.isMute() ? 1 : 2);
        videoHandler.load();
    }

    @Override
    public void onResumed() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void release() {
        // Each listener is checked separately because a loader may have run only one kind of
        // request, or none.
        if (vodListener != null){
            vodListener.release();
            vodListener = null;
        }
        if (bidVodListener != null){
            bidVodListener.release();
            bidVodListener = null;
        }
    }

    @Override
    public void loadAd(ADSuyiRewardVodAd ad, ADSuyiAdapterParams params, ADSuyiRewardVodAdListener adListener) {
        if (ADSuyiAdUtil.isReleased(ad))
            return;
        // Missing inputs end the call silently, since there may be no listener to report to.
        if (params == null || params.getPlatformPosId() == null || adListener == null){
            return;
        }

        ADSuyiPlatformPosId posId = params.getPlatformPosId();
        // Until initialization is finished, the load fails with code -1 and no handler is created.
        if (!ADSuyiIniter.mintegralInitFinished){
            adListener.onAdFailed(ADSuyiError.createErrorDesc("mintegral", posId.getPlatformPosId(), -1, "mintegral 平台初始化还未完成"));
            return;
        }

        // A bid token selects the bidding request, otherwise the normal one
        if (TextUtils.isEmpty(posId.getBidToken())){
            loadNormalAd(ad, posId, adListener);
        } else {
            loadBidAd(ad, posId, adListener);
        }
    }
}
