// Stand-in for the ad controller: a list item that may hold a loaded information ad.
package cn.parting_soul.adadapter_controller.information;

import android.view.View;

public class AdTypeBean {
    private View adView;

    public View getAdView() {
        return adView;
    }

    public void setAdView(View adView) {
        this.adView = adView;
    }
}
