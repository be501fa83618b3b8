package cn.ellarex.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import cn.ellarex.ADSuyiADManager;
import cn.parting_soul.adadapter_controller.interstitial.BaseInterstitialAdStrategy;
import cn.parting_soul.adadapter_controller.support.AdManger;

import com.ecook.adsdk.support.base.IEcokInterstitialAd;

/**
 * 页面插屏：加载好就展示，同一时间只保留一个，所在页面销毁时释放
 */
public class InterstitialAdManager {
    private static final InterstitialAdManager instance = new InterstitialAdManager();

    private BaseInterstitialAdStrategy interstitialAd;
    private Activity adActivity;

    public static InterstitialAdManager getInstance() {
        return instance;
    }

    private InterstitialAdManager() {
    }

    public void init(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity == adActivity) {
                    release();
                }
            }
        });
    }

    /**
     * 加载 index 广告位的插屏，加载好后展示；插屏/banner 免广告时不展示
     */
    public void show(Activity activity, int index) {
        release();
        if (!ADSuyiADManager.isShowGlobalIBAd()) {
            return;
        }
        adActivity = activity;
        interstitialAd = AdManger.getInterstitialAd(activity, index);
        interstitialAd.setAdLoadResultCallback(new BaseInterstitialAdStrategy.OnAdLoadResultCallback() {
            @Override
            public void onAdReady(IEcokInterstitialAd ecokInterstitialAd) {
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
        interstitialAd.loadAd();
    }

    private void release() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        adActivity = null;
    }
}
