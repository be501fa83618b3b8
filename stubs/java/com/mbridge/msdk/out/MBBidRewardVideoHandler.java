// Stand-in for the Mintegral ad SDK: a reward video requested with a bid token; it loads and
// shows as the plain one does.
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
