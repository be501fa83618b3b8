// Stand-in for the ADSuyi ad SDK: a native ad that renders its own view.
package cn.zalretro.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;

public interface ADSuyiNativeExpressAdInfo extends ADSuyiNativeAdInfo {

    View getNativeExpressAdView(ViewGroup container);

    void render(ViewGroup container);
}
