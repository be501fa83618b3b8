// Stand-in for the ecook ad SDK: per-slot settings of information (feed) ads.
package com.ecook.adsdk.adsuyi.information;

public class AdSuyiInfomationConfig {

    public static class Builder {
        public Builder defaultInformation(int index, AdSuyiInfomationItemConfig itemConfig) {
            return this;
        }

        public AdSuyiInfomationConfig build() {
            return new AdSuyiInfomationConfig();
        }
    }
}
