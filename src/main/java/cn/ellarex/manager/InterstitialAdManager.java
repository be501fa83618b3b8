/*
 * Shows a page interstitial: it asks AdManger for the strategy at the given index, renders the ad
 * as soon as it is ready, and destroys the strategy together with the page. Callers use one shared
 * instance.
 */
package cn.ellarex.manager;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.ellarex.ADSuyiADManager;
import cn.parting_soul.adadapter_controller.interstitial.BaseInterstitialAdStrategy;
import cn.parting_soul.adadapter_controller.support.AdManger;

import com.ecook.adsdk.support.base.IEcokInterstitialAd;

/** 页面插屏：加载好就展示，页面销毁时释放 */
public class InterstitialAdManager {
    private static final InterstitialAdManager instance = new InterstitialAdManager();

    public static InterstitialAdManager getInstance() {
        return instance;
    }

    /**
     * Does nothing.
     */
    public void init(Context context) {
    }

    public void show(Activity activity, int index) {
        // Nothing is loaded when the global interstitial switch is off.
        if (!ADSuyiADManager.isShowGlobalIBAd()) {
            return;
        }
        // The activity must also be a LifecycleOwner, such as an AppCompatActivity, or the cast on
        // the next line throws.
        BaseInterstitialAdStrategy interstitialAd = AdManger.getInterstitialAd(activity, index);
        ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            // Releases the ad when the page is destroyed, so it does not outlive the activity.
            if (event == Lifecycle.Event.ON_DESTROY) {
                interstitialAd.destroy();
            }
        });
        interstitialAd.setAdLoadResultCallback(new BaseInterstitialAdStrategy.OnAdLoadResultCallback() {
            @Override
            public void onAdReady(IEcokInterstitialAd ecokInterstitialAd) {
                // The ad is rendered as soon as it is ready; the other callbacks take no action.
                ecokInterstitialAd.render();
            }

            @Override
            public void onAdLoadFailed(String errorMsg) {
            }

            @Override
            public void onAdReceive(IEcokInterstitialAd ecokInterstitialAd) {
            }

            @Override
            public void onAdExpose(IEcokInterstitialAd ecokInterstitialAd) {
            }

            @Override
            public void onAdClick(IEcokInterstitialAd ecokInterstitialAd) {
            }

            @Override
            public void onAdClose(IEcokInterstitialAd ecokInterstitialAd) {
            }
        });
        // Called last so the result callback is in place before any result can arrive.
        interstitialAd.loadAd();
    }
}
