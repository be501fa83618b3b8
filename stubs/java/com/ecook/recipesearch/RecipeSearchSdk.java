// Stand-in for the recipe-search SDK: holds the app's configuration and makes the search screen.
package com.ecook.recipesearch;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class RecipeSearchSdk {

    private static final RecipeSearchSdk INSTANCE = new RecipeSearchSdk();
    private RecipeSearchConfig config;

    public static RecipeSearchSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, RecipeSearchConfig config) {
        this.config = config;
    }

    public RecipeSearchConfig getConfig() {
        return config;
    }

    public Fragment createSearchFragment() {
        return new RecipeSearchFragment();
    }
}
