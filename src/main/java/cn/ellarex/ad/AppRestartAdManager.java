/*
 * Shows an interstitial ad when the app comes back from the background. Activity lifecycle
 * callbacks count started activities, and reaching zero arms the isReadyHotRestart flag. The next
 * non-splash start then takes one of two paths. If the screen went off meanwhile, it loads the
 * screen-on interstitial at once. Otherwise it opens the splash screen and arms
 * isReadyHotInterstitial, so the following non-splash start loads the hot-restart interstitial, at
 * most once per five seconds. The ad and its blocking loading dialog are tied to the last started
 * activity, and init must run before any of this happens.
 */
package cn.ellarex.ad;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.ad.free.AdFreeManager;
import cn.ellarex.ui.activities.SplashActivity;
import cn.ellarex.util.SPUtil;
import cn.ellarex.widget.dialog.DefaultLoadingDialog;
import cn.parting_soul.adadapter_controller.interstitial.BaseInterstitialAdStrategy;
import cn.parting_soul.adadapter_controller.support.AdManger;

import com.ecook.adsdk.support.base.IEcokInterstitialAd;

public class AppRestartAdManager {
    private static final String TAG = "AppRestartAdManager";
    private static AppRestartAdManager instance = null;

    // 两次热启动插屏之间的最小间隔，这里配制5秒
    private final static long HOT_RESTART_INTERVAL_TIME = 1000 * 5;
    private static final String SP_PRE_HOT_RESTART_TIME = "preHotRestartTime";
    /**
     * Wall-clock milliseconds of the last hot-restart interstitial. It is read from preferences in
     * init and written back each time one is triggered, so the five-second gap also holds across
     * process restarts.
     */
    private long preHotRestartTime;

    /**
     * Activities started but not yet stopped. Zero means no screen of the app is visible.
     */
    private int startActivityNum=0;
    /**
     * Latest started activity. It hosts the ad and the loading dialog, and its destruction
     * releases both.
     */
    private Activity currStartedActivity;
    private BaseInterstitialAdStrategy interstitialAd;
    private DefaultLoadingDialog loadingDialog;

    /**
     * Armed when the app goes to the background and consumed by the next non-splash start while
     * ads are allowed. Until then it stays set.
     */
    private boolean isReadyHotRestart=false;
    /**
     * Armed only on the path that opens the splash screen. The next non-splash start after that
     * clears it and may load the hot-restart interstitial.
     */
    private boolean isReadyHotInterstitial=false;
    /**
     * Set on screen-off only while no ad is loading. It is cleared only when the screen-on
     * interstitial path consumes it.
     */
    private boolean isScreenOff = false;

    /**
     * Lazily created singleton. Because the method is synchronized, concurrent first calls share
     * one instance.
     */
    public static synchronized AppRestartAdManager getInstance() {
        if(instance==null){
            instance = new AppRestartAdManager();
        }
        return instance;
    }
    private AppRestartAdManager(){

    }

    /**
     * Each call registers another receiver and another set of callbacks on the application, so a
     * second call would count every start and stop twice.
     */
    public void init(Application app){
        // 初始化上次热启动插屏的时间
        preHotRestartTime = SPUtil.getLong(SP_PRE_HOT_RESTART_TIME);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // 用户解锁屏幕广播
        filter.addAction(Intent.ACTION_USER_PRESENT);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null intent becomes an empty action, which matches no branch.
                String action = intent == null ? "" : intent.getAction();
                if(Intent.ACTION_SCREEN_ON.equalsIgnoreCase(action)){ // 屏幕点亮广播
                    Log.e(TAG, "ACTION_SCREEN_ON");

                }else if(Intent.ACTION_SCREEN_OFF.equalsIgnoreCase(action)){ // 屏幕熄灭广播
                    Log.e(TAG, "ACTION_SCREEN_OFF");
                    // 只记录没有正在加载广告时的锁屏
                    if(loadingDialog==null){
                        isScreenOff = true;
                    }

                }
            }
        }, filter);


        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.e(TAG, "onActivityStarted : "+activity.getLocalClassName()+", isReadyHotInterstitial : "+isReadyHotInterstitial+" , isReadyHotRestart : "+isReadyHotRestart);
                // Counting happens before the splash check, so the splash screen also keeps the
                // app counted as visible.
                startActivityNum++;
                currStartedActivity = activity;
                // Splash starts never show an ad, and the flags stay as they are so the screen
                // opened after the splash handles them.
                if(activity instanceof SplashActivity){
                    return;
                }
                // 广告开关打开，而且免广告请求已经返回了
                if(ADSuyiADManager.isShowAd() && !AdFreeManager.getInstance().isFreeAdRequesting()){
                    if(isReadyHotInterstitial){
                        isReadyHotInterstitial = false;
                        long currTime = System.currentTimeMillis();
                        // Example: with the last ad at 10000 and now at 14000, the difference of
                        // 4000 is not above 5000. No ad shows, and since the flag is already
                        // cleared there is no retry.
                        if(currTime-preHotRestartTime>HOT_RESTART_INTERVAL_TIME){
                            preHotRestartTime = currTime;
                            SPUtil.putLong(SP_PRE_HOT_RESTART_TIME, currTime);
                            // 热启动插屏，回到当前应用后才加载，同时有个loading
                            showOrLoadInterstitialAd(ADSuyiADManager.INTERSTITIAL_POSID_HOT_RESTART_INDEX);
                        }

                    }else if(isReadyHotRestart){
                        if(isScreenOff){
                            isReadyHotRestart = false;
                            isScreenOff = false;
                            // 锁屏后回来，直接加载插屏，同时有个loading
                            showOrLoadInterstitialAd(ADSuyiADManager.INTERSTITIAL_POSID_SCREEN_ON_INDEX);
                        }else{
                            // No screen-off, so the return goes through the splash screen. The
                            // flag is armed even when jumpSplashActivity opens nothing.
                            isReadyHotInterstitial = true;
                            jumpSplashActivity(activity);
                        }
                        isReadyHotRestart = false;
                    }
                }

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Clamped at zero so an unmatched stop cannot make the count negative.
                startActivityNum = Math.max(0, startActivityNum-1);
                Log.e(TAG, "onActivityStopped : "+activity.getLocalClassName()+" , startActivityNum : "+startActivityNum);
                // 当前所有界面都不可见
                if(startActivityNum<=0){
                    // 没有正在加载的广告
                    if(loadingDialog==null){
                        // 广告开关打开，而且免广告请求已经返回了，同时非splash界面，标记为待热启动
                        if(ADSuyiADManager.isShowAd() && !AdFreeManager.getInstance().isFreeAdRequesting() && !(activity instanceof SplashActivity)){
                            isReadyHotRestart = true;
                            isReadyHotInterstitial = false;
                        }
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // 当前显示插屏广告的activity
                if(currStartedActivity==activity){
                    // activity销毁，需要释放插屏广告
                    releaseInterstitialAd();
                    // The released ad sends no result any more, so its loading dialog goes too.
                    dismissLoading();
                }
            }
        });
    }

    private void showOrLoadInterstitialAd(int adPositionId) {
        // Any earlier ad is destroyed first, so at most one load is pending and only its callbacks
        // touch the dialog.
        releaseInterstitialAd();
        // 广告开关打开，而且免广告请求已经返回了
        if (currStartedActivity!=null && ADSuyiADManager.isShowAd() && !AdFreeManager.getInstance().isFreeAdRequesting()) {
            interstitialAd = AdManger.getInterstitialAd(currStartedActivity, adPositionId);
            interstitialAd.setAdLoadResultCallback(new BaseInterstitialAdStrategy.OnAdLoadResultCallback(){
                @Override
                public void onAdReady(IEcokInterstitialAd ecokInterstitialAd) {
                    if(ecokInterstitialAd!=null){
                        ecokInterstitialAd.render();
                    }
                    dismissLoading();
                }

                @Override
                public void onAdLoadFailed(String errorMsg) {
                    dismissLoading();
                }

                @Override
                public void onAdReceive(IEcokInterstitialAd ecokInterstitialAd) { }

                @Override
                public void onAdExpose(IEcokInterstitialAd ecokInterstitialAd) { }

                @Override
                public void onAdClick(IEcokInterstitialAd ecokInterstitialAd) { }

                @Override
                public void onAdClose(IEcokInterstitialAd ecokInterstitialAd) { }
            });
            // The dialog is shown before loadAd, so even a result delivered during loadAd
            // dismisses it instead of leaving it open.
            showLoading();
            interstitialAd.loadAd();
        }

    }

    private void releaseInterstitialAd(){
        if(interstitialAd!=null){
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    /**
     * Any previous dialog is closed first, so the field refers to only one dialog. On a finishing
     * activity no dialog is created and the field stays null.
     */
    private void showLoading(){
        dismissLoading();
        if(currStartedActivity!=null && !currStartedActivity.isFinishing()){
            loadingDialog = new DefaultLoadingDialog(currStartedActivity);
            // The user cannot dismiss it. Only the ad load callbacks and the screen's destroy clear it.
            loadingDialog.setCanceled(false);
            loadingDialog.setCanceledOnTouchOutsideSelf(false);
            loadingDialog.show();
        }
    }

    /**
     * Clearing the field matters because the screen-off and stop handlers read a null dialog as
     * "no ad loading".
     */
    private void dismissLoading(){
        if(loadingDialog!=null){
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void jumpSplashActivity(Activity context){
        // The splash screen opens only when splash ads are enabled, and any failure to start it is
        // printed and ignored.
        if(ADSuyiADManager.isShowSplashAd()){
            try {
                SplashActivity.startFromBackground(context);

            } catch (Throwable throwable) {
                throwable.printStackTrace();

            }
        }
    }


}
