/*
 * A reward video listener for bidding loads. It behaves like its parent, except that showing the
 * ad calls showFromBid on the bid handler instead of show.
 */
package cn.zalretro.adsuyi.adapter.mintegral.listener;

import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;

import com.mbridge.msdk.out.MBBidRewardVideoHandler;

public class BidRewardVodListener extends RewardVodListener {

    public BidRewardVodListener(MBBidRewardVideoHandler videoHandler, String platformPosId, ADSuyiRewardVodAdListener adListener, ADSuyiRewardVodAd ad) {
        super(videoHandler::showFromBid, platformPosId, adListener);
    }
}
