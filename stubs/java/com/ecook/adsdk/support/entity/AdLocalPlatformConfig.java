// Stand-in for the ecook ad SDK: the platform's app id and ad position ids by slot index.
package com.ecook.adsdk.support.entity;

import java.util.HashMap;
import java.util.Map;

public class AdLocalPlatformConfig {
    private String appId;
    private final Map<String, String> posIds = new HashMap<>();

    public String getAppId() {
        return appId;
    }

    /** The slot's own interstitial id, else the default one. */
    public String getInterstitialPosId(int index) {
        return posIds.getOrDefault("interstitial" + index, posIds.get("interstitial"));
    }

    public String getInformationPosId(int index) {
        return posIds.get("information" + index);
    }

    public static class Builder {
        private final AdLocalPlatformConfig config = new AdLocalPlatformConfig();

        public Builder(String appId, String platform) {
            config.appId = appId;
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
            return this;
        }

        public Builder defaultReward(String posId) {
            return this;
        }

        public AdLocalPlatformConfig build() {
            return config;
        }
    }
}
