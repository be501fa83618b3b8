// Stand-in for the ecook ad SDK: the ad configuration that AdManger.init receives.
package com.ecook.adsdk.support.entity;

import com.ecook.adsdk.adsuyi.information.AdSuyiInfomationConfig;

public class AdConfig {
    private boolean debug;
    private AdLocalPlatformConfig adLocalPlatformConfig;
    private AdSuyiInfomationConfig informationConfig;

    public AdLocalPlatformConfig getAdLocalPlatformConfig() {
        return adLocalPlatformConfig;
    }

    public AdSuyiInfomationConfig getInformationConfig() {
        return informationConfig;
    }

    public static class Builder {
        private final AdConfig config = new AdConfig();

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder adLocalPlatformConfig(AdLocalPlatformConfig adLocalPlatformConfig) {
            config.adLocalPlatformConfig = adLocalPlatformConfig;
            return this;
        }

        public Builder informationConfig(AdSuyiInfomationConfig informationConfig) {
            config.informationConfig = informationConfig;
            return this;
        }

        public AdConfig build() {
            return config;
        }
    }
}
