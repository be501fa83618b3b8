// Stand-in for the recipe-search SDK: its settings (rows from the mask index on are masked; -1: none).
package com.ecook.recipesearch;

import com.ecook.recipesearch.callback.ReshCallback;

public class RecipeSearchConfig {

    private final int maskIndex;
    private final ReshCallback reshCallback;

    private RecipeSearchConfig(Builder builder) {
        maskIndex = builder.maskIndex;
        reshCallback = builder.reshCallback;
    }

    public int getMaskIndex() {
        return maskIndex;
    }

    public ReshCallback getReshCallback() {
        return reshCallback;
    }

    public static class Builder {
        private int maskIndex = -1;
        private ReshCallback reshCallback;

        public Builder setMaskIndex(int maskIndex) {
            this.maskIndex = maskIndex;
            return this;
        }

        public Builder setReshCallBack(ReshCallback reshCallback) {
            this.reshCallback = reshCallback;
            return this;
        }

        public RecipeSearchConfig build() {
            return new RecipeSearchConfig(this);
        }
    }
}
