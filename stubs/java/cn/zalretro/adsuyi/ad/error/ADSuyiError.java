// Stand-in for the ADSuyi ad SDK: why an ad failed.
package cn.zalretro.adsuyi.ad.error;

public class ADSuyiError {

    private final String error;

    private ADSuyiError(String error) {
        this.error = error;
    }

    public static ADSuyiError createErrorDesc(String platform, String platformPosId, int code, String error) {
        return new ADSuyiError(platform + "(" + platformPosId + ") " + code + ": " + error);
    }

    @Override
    public String toString() {
        return error;
    }
}
