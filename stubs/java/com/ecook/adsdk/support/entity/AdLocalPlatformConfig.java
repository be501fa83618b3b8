// Stand-in for the ecook ad SDK: the local platform's app id and ad position ids, keyed by slot index.
package com.ecook.adsdk.support.entity;

import java.util.HashMap;
import java.util.Map;

public class AdLocalPlatformConfig {
    private final String appId;
    private final Map<String, String> posIds = new HashMap<>();

    private AdLocalPlatformConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    /** The slot's own interstitial id, else the default one; null when neither is set. */
    public String getInterstitialPosId(int index) {
        String posId = posIds.get("interstitial" + index);
        return posId != null ? posId : posIds.get("interstitial");
    }

    public String getInformationPosId(int index) {
        return posIds.get("information" + index);
    }

    public static class Builder {
        private final AdLocalPlatformConfig config;

        public Builder(String appId, String platform) {
            config = new AdLocalPlatformConfig(appId);
        }

        private Builder put(String key, String posId) {
            config.posIds.put(key, posId);
            return this;
        }

        public Builder defaultInterstitial(String posId) {
            return put("interstitial", posId);
        }

        public Builder defaultInterstitial(int index, String posId) {
            return put("interstitial" + index, posId);
        }

        public Builder defaultInformation(int index, String posId) {
            return put("information" + index, posId);
        }

        public Builder defaultBanner(int index, String posId) {
            return put("banner" + index, posId);
        }

        public Builder defaultReward(String posId) {
            return put("reward", posId);
        }

        public AdLocalPlatformConfig build() {
            return config;
        }
    }
}
