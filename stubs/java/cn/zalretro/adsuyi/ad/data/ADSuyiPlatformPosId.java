// Stand-in for the ADSuyi ad SDK: the app's position id is the platform's, portrait, no bid token.
package cn.zalretro.adsuyi.ad.data;

public class ADSuyiPlatformPosId {

    private final String posId;

    public ADSuyiPlatformPosId(String posId) {
        this.posId = posId;
    }

    public String getPlacementId() {
        return posId;
    }

    public String getPlatformPosId() {
        return posId;
    }

    public String getBidToken() {
        return null;
    }

    public boolean isBidType() {
        return false;
    }

    public int getScreenOrientation() {
        return 1;
    }
}
