// Stand-in for the ecook ad SDK: the settings of one information ad slot.
package com.ecook.adsdk.adsuyi.information;

public class AdSuyiInfomationItemConfig {

    public static class Builder {
        public Builder widthPixels(int widthPixels) {
            return this;
        }

        public AdSuyiInfomationItemConfig build() {
            return new AdSuyiInfomationItemConfig();
        }
    }
}
