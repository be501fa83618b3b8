/*
 * Passes MBridge splash load and show callbacks on to the app's splash listener. Once the splash
 * loads, it is shown in the given container. release clears the listener, the container and the
 * handler, after which every callback does nothing.
 */
package cn.zalretro.adsuyi.adapter.mintegral.listener;

import android.text.TextUtils;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;

import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;

public class SplashListener implements MBSplashLoadListener, MBSplashShowListener {

    private final String platformPosId;
    private final String bidToken;
    private ViewGroup container;
    private ADSuyiSplashAdListener adListener;
    private MBSplashHandler splashHandler;

    public SplashListener(ViewGroup container, String platformPosId, ADSuyiSplashAdListener adListener, MBSplashHandler splashHandler, String bidToken) {
        this.container = container;
        this.platformPosId = platformPosId;
        this.adListener = adListener;
        this.splashHandler = splashHandler;
        this.bidToken = bidToken;
    }

    @Override
    public void onLoadSuccessed() {
        // Returning early after release also skips show, so a released listener never uses the
        // cleared handler or container.
        if (adListener == null) {
            return;
        }
        adListener.onAdReceive();
        // A null or empty bid token shows the normally loaded splash. Otherwise the splash is
        // shown with the token.
        if (TextUtils.isEmpty(bidToken)) {
            splashHandler.show(container);
        } else {
            splashHandler.show(container, bidToken);
        }
    }

    @Override
    public void onLoadFailed(String errorMsg) {
        if (adListener != null) {
            // Failures are reported with code -3, tagged with the platform name and the position
            // id.
            adListener.onAdFailed(ADSuyiError.createErrorDesc("mintegral", platformPosId, -3, errorMsg));
        }
    }

    @Override
    public void onShowSuccessed() {
        if (adListener != null) {
            adListener.onAdExpose();
        }
    }

    @Override
    public void onAdClicked() {
        if (adListener != null) {
            adListener.onAdClick();
        }
    }

    @Override
    public void onDismiss() {
        if (adListener != null) {
            adListener.onAdClose();
        }
    }

    public void release() {
        adListener = null;
        container = null;
        splashHandler = null;
    }
}
