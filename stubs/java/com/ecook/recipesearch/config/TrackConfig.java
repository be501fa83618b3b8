// Stand-in for the recipe-search SDK: names an analytics event and its optional parameter key.
package com.ecook.recipesearch.config;

public class TrackConfig {

    private final String key;
    private final String moreKey;

    public TrackConfig(String key, String moreKey) {
        this.key = key;
        this.moreKey = moreKey;
    }

    public String getKey() {
        return key;
    }

    public String getMoreKey() {
        return moreKey;
    }
}
