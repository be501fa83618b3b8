// Stand-in for the Mintegral ad SDK: a bid reward video, as the plain one.
package com.mbridge.msdk.out;

import android.content.Context;

public class MBBidRewardVideoHandler extends MBRewardVideoHandler {

    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public void loadFromBid(String bidToken) {
        load();
    }

    public void showFromBid() {
        show();
    }
}
