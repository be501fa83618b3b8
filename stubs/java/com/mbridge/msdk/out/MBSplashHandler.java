// Stand-in for the Mintegral ad SDK: a splash ad that loads at once and counts down to close.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MBSplashHandler {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String unitId;
    private final boolean canSkip;
    private final int countDownS;
    private int loadTimeOutS;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private ViewGroup container;
    private View adView;
    private TextView skipView;
    private int remainingS;
    private final Runnable tick = this::tick;
    private final Runnable loadTimeout = () -> loadListener.onLoadFailed("load timeout");

    /**
     * Placement id, orientation and logo size are ignored here; the Mintegral SDK uses them to
     * request and lay out the ad.
     */
    public MBSplashHandler(Activity activity, String placementId, String unitId, boolean canSkip,
                           int countDownS, int orientation, int logoHeight, int logoWidth) {
        this.unitId = unitId;
        this.canSkip = canSkip;
        this.countDownS = countDownS;
    }

    public void setLoadTimeOut(int seconds) {
        loadTimeOutS = seconds;
    }

    /**
     * Empty here, unlike the Mintegral SDK, which sets the splash orientation.
     */
    public void setOrientation(int orientation) {
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        showListener = listener;
    }

    public void preLoad() {
        handler.post(() -> {
            handler.removeCallbacks(loadTimeout);
            if (TextUtils.isEmpty(unitId)) {
                loadListener.onLoadFailed("unitId is empty");
            } else {
                loadListener.onLoadSuccessed();
            }
        });
        handler.postDelayed(loadTimeout, loadTimeOutS * 1000L);
    }

    /**
     * The bid token is ignored; the Mintegral SDK loads the ad won by that bid.
     */
    public void preLoadByToken(String bidToken) {
        preLoad();
    }

    public void show(ViewGroup container) {
        this.container = container;
        skipView = new TextView(container.getContext());
        skipView.setVisibility(canSkip ? View.VISIBLE : View.GONE);
        skipView.setOnClickListener(v -> dismiss());
        adView = PlainAdView.create(container.getContext(), v -> showListener.onAdClicked(), skipView);
        container.removeAllViews();
        container.addView(adView);
        remainingS = countDownS;
        showListener.onShowSuccessed();
        tick();
    }

    public void show(ViewGroup container, String bidToken) {
        show(container);
    }

    private void tick() {
        if (remainingS <= 0) {
            dismiss();
            return;
        }
        skipView.setText("跳过 " + remainingS);
        remainingS--;
        handler.postDelayed(tick, 1000);
    }

    private void dismiss() {
        handler.removeCallbacks(tick);
        if (adView == null) {
            return;
        }
        container.removeView(adView);
        adView = null;
        showListener.onDismiss();
    }

    public void onPause() {
        handler.removeCallbacks(tick);
    }

    public void onResume() {
        if (adView != null) {
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, 1000);
        }
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        adView = null;
    }
}
