// Stand-in for the Mintegral ad SDK: load events of a splash ad.
package com.mbridge.msdk.out;

public interface MBSplashLoadListener {

    void onLoadSuccessed();

    void onLoadFailed(String errorMsg);
}
