// Stand-in for the recipe-search SDK: its settings (rows from the mask index on are masked; -1: none).
package com.ecook.recipesearch;

import com.ecook.recipesearch.callback.ReshCallback;

public class RecipeSearchConfig {

    private int maskIndex = -1;
    private ReshCallback reshCallback;

    public int getMaskIndex() {
        return maskIndex;
    }

    public ReshCallback getReshCallback() {
        return reshCallback;
    }

    public static class Builder {
        private final RecipeSearchConfig config = new RecipeSearchConfig();

        public Builder setMaskIndex(int maskIndex) {
            config.maskIndex = maskIndex;
            return this;
        }

        public Builder setReshCallBack(ReshCallback reshCallback) {
            config.reshCallback = reshCallback;
            return this;
        }

        public RecipeSearchConfig build() {
            return config;
        }
    }
}
