// Stand-in for the ADSuyi ad SDK: puts an ad view into its container.
package cn.zalretro.adsuyi.util;

import android.view.View;
import android.view.ViewGroup;

public class ADSuyiViewUtil {

    public static void addAdViewToAdContainer(ViewGroup adContainer, View adView) {
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }
}
