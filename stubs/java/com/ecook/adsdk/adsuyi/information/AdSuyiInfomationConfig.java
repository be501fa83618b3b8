// Stand-in for the ecook ad SDK: per-slot settings of information (feed) ads.
package com.ecook.adsdk.adsuyi.information;

import android.util.SparseArray;

public class AdSuyiInfomationConfig {
    private final SparseArray<AdSuyiInfomationItemConfig> items = new SparseArray<>();

    /** Null when the slot has no settings of its own. */
    public AdSuyiInfomationItemConfig getItemConfig(int index) {
        return items.get(index);
    }

    public static class Builder {
        private final AdSuyiInfomationConfig config = new AdSuyiInfomationConfig();

        public Builder defaultInformation(int index, AdSuyiInfomationItemConfig itemConfig) {
            config.items.put(index, itemConfig);
            return this;
        }

        public AdSuyiInfomationConfig build() {
            return config;
        }
    }
}
