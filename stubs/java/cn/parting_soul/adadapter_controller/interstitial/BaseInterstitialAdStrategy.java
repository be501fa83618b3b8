// Stand-in for the ad controller: an interstitial that loads at once and renders a dialog saying "广告".
package cn.parting_soul.adadapter_controller.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.ecook.adsdk.support.base.IEcokInterstitialAd;

public class BaseInterstitialAdStrategy {
    private final Activity activity;
    private final String posId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnAdLoadResultCallback callback;
    private AlertDialog dialog;

    // A null posId (slot not configured) fails the load.
    public BaseInterstitialAdStrategy(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setAdLoadResultCallback(OnAdLoadResultCallback callback) {
        this.callback = callback;
    }

    public void loadAd() {
        handler.post(() -> {
            if (posId == null) {
                callback.onAdLoadFailed("no ad position");
                return;
            }
            IEcokInterstitialAd ad = new IEcokInterstitialAd() {
                @Override
                public void render() {
                    dialog = new AlertDialog.Builder(activity)
                            .setMessage("广告")
                            .setPositiveButton("关闭", null)
                            .setOnDismissListener(d -> callback.onAdClose(this))
                            .show();
                    callback.onAdExpose(this);
                }
            };
            callback.onAdReceive(ad);
            callback.onAdReady(ad);
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }

    public interface OnAdLoadResultCallback {
        void onAdReady(IEcokInterstitialAd ecokInterstitialAd);

        void onAdLoadFailed(String errorMsg);

        void onAdReceive(IEcokInterstitialAd ecokInterstitialAd);

        void onAdExpose(IEcokInterstitialAd ecokInterstitialAd);

        void onAdClick(IEcokInterstitialAd ecokInterstitialAd);

        void onAdClose(IEcokInterstitialAd ecokInterstitialAd);
    }
}
