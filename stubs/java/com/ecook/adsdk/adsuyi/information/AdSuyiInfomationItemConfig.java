// Stand-in for the ecook ad SDK: the settings of one information ad slot.
package com.ecook.adsdk.adsuyi.information;

public class AdSuyiInfomationItemConfig {
    private int widthPixels;

    public int getWidthPixels() {
        return widthPixels;
    }

    public static class Builder {
        private final AdSuyiInfomationItemConfig config = new AdSuyiInfomationItemConfig();

        public Builder widthPixels(int widthPixels) {
            config.widthPixels = widthPixels;
            return this;
        }

        public AdSuyiInfomationItemConfig build() {
            return config;
        }
    }
}
