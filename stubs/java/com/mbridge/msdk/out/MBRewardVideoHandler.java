// Stand-in for the Mintegral ad SDK: a reward video that loads at once; closing it rewards.
package com.mbridge.msdk.out;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

public class MBRewardVideoHandler {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String unitId;
    private RewardVideoListener listener;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Mute mode is ignored; the Mintegral SDK sets muted playback by it.
     */
    public void playVideoMute(int muteMode) {
    }

    public void load() {
        handler.post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                listener.onVideoLoadFail("unitId is empty");
            } else {
                listener.onVideoLoadSuccess();
            }
        });
    }

    public void show() {
        RewardVideoListener l = listener;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            dialog.dismiss();
            l.onAdClose(true);
        });
        dialog.setContentView(PlainAdView.create(context, v -> l.onVideoAdClicked(), close));
        dialog.setCancelable(false);
        dialog.show();
        l.onAdShow();
        // Reports completion at once; the Mintegral SDK does so after the video ends.
        l.onVideoComplete();
    }
}
