// Stand-in for the ecook ad SDK: the ad configuration that AdManger.init receives.
package com.ecook.adsdk.support.entity;

import com.ecook.adsdk.adsuyi.information.AdSuyiInfomationConfig;

public class AdConfig {
    private AdLocalPlatformConfig adLocalPlatformConfig;

    public AdLocalPlatformConfig getAdLocalPlatformConfig() {
        return adLocalPlatformConfig;
    }

    public static class Builder {
        private final AdConfig config = new AdConfig();

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder adLocalPlatformConfig(AdLocalPlatformConfig adLocalPlatformConfig) {
            config.adLocalPlatformConfig = adLocalPlatformConfig;
            return this;
        }

        // The plain ads fill their row.
        public Builder informationConfig(AdSuyiInfomationConfig informationConfig) {
            return this;
        }

        public AdConfig build() {
            return config;
        }
    }
}
