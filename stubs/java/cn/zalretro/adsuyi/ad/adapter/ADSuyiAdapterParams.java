// Stand-in for the ADSuyi ad SDK: the app's position id and the platform position it maps to.
package cn.zalretro.adsuyi.ad.adapter;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;

public class ADSuyiAdapterParams {

    private final String posId;
    private final ADSuyiPlatformPosId platformPosId;

    public ADSuyiAdapterParams(String posId, ADSuyiPlatformPosId platformPosId) {
        this.posId = posId;
        this.platformPosId = platformPosId;
    }

    public String getPosId() {
        return posId;
    }

    public ADSuyiPlatformPosId getPlatformPosId() {
        return platformPosId;
    }
}
