/*
 * Loads a Mintegral splash ad and shows it in the ad's container. loadAd validates its inputs,
 * checks that initialization has finished, and converts the timeouts to whole seconds. It then
 * builds a splash handler and registers one listener for both loading and showing before
 * preloading, by bid token or normally. The handler is kept in a field so that resume and pause
 * can be forwarded to it, and release() frees the listener before destroying the handler.
 */
package cn.zalretro.adsuyi.adapter.mintegral.loader;

import android.text.TextUtils;

import cn.zalretro.adsuyi.ad.ADSuyiSplashAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.adapter.mintegral.ADSuyiIniter;
import cn.zalretro.adsuyi.adapter.mintegral.listener.SplashListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.mbridge.msdk.out.MBSplashHandler;

public class SplashAdLoader implements ADSuyiAdapterLoader<ADSuyiSplashAd, ADSuyiSplashAdListener> {

    private SplashListener splashListener;
    private MBSplashHandler splashHandler;

    /**
     * A request counts as a bid only if the position id is a bid type and carries a non-empty
     * token; a token on a non-bid id still takes the plain preload.
     */
    private boolean isBidRequest(ADSuyiPlatformPosId posId){
        return posId.isBidType() && !TextUtils.isEmpty(posId.getBidToken());
    }

    @Override
    public void onResumed() {
        if (splashHandler != null) {
            splashHandler.onResume();
        }
    }

    @Override
    public void onPaused() {
        if (splashHandler != null) {
            splashHandler.onPause();
        }
    }

    @Override
    public void release() {
        if (splashListener != null){
            splashListener.release();
            splashListener = null;
        }
        if (splashHandler != null){
            splashHandler.onDestroy();
            splashHandler = null;
        }
    }

    @Override
    public void loadAd(ADSuyiSplashAd ad, ADSuyiAdapterParams params, ADSuyiSplashAdListener adListener) {
        // The container is required because the listener is handed it for display.
        if (ADSuyiAdUtil.isReleased(ad) || ad == null || ad.getContainer() == null)
            return;

        if (params == null || params.getPlatformPosId() == null || adListener == null){
            return;
        }

        ADSuyiPlatformPosId posId = params.getPlatformPosId();
        if (!ADSuyiIniter.mintegralInitFinished){
            adListener.onAdFailed(ADSuyiError.createErrorDesc("mintegral", posId.getPlatformPosId(), -1, "mintegral 平台初始化还未完成"));
            return;
        }

        // Timeouts are given to the SDK in seconds
        int platformTimeout = (int) (ad.getPlatformTimeout(params.getPosId()) / 1000);
        int countDownTime = (int) (ad.getCountDownTime() / 1000);
        // An orientation of 1 is passed through, and every other value, including 0, maps to 2.
        int orientation = 1 == posId.getScreenOrientation() ? 1 : 2;

        splashHandler = new MBSplashHandler(ad.getActivity(), posId.getPlacementId(),
                posId.getPlatformPosId(), true, countDownTime, orientation, 0, 0);
        splashHandler.setLoadTimeOut(platformTimeout);
        splashHandler.setOrientation(orientation);
        splashListener = new SplashListener(ad.getContainer(), posId.getPlatformPosId(), adListener, splashHandler, posId.getBidToken());
        // The same listener serves as both load listener and show listener, so one object follows
        // the ad from preload to display.
        splashHandler.setSplashLoadListener(splashListener);
        splashHandler.setSplashShowListener(splashListener);
        if (isBidRequest(posId)){
            splashHandler.preLoadByToken(posId.getBidToken());
        } else {
            splashHandler.preLoad();
        }
    }
}
