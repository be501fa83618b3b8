// Stand-in for the Mintegral ad SDK: show events of a splash ad.
package com.mbridge.msdk.out;

public interface MBSplashShowListener {

    void onShowSuccessed();

    void onAdClicked();

    void onDismiss();
}
