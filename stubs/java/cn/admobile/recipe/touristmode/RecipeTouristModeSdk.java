// Stand-in for the tourist-mode SDK: holds the config whose callback leaves tourist mode.
package cn.admobile.recipe.touristmode;

import cn.admobile.recipe.touristmode.config.TouristModeConfig;

public class RecipeTouristModeSdk {

    private static final RecipeTouristModeSdk INSTANCE = new RecipeTouristModeSdk();
    private TouristModeConfig config;

    public static RecipeTouristModeSdk instance() {
        return INSTANCE;
    }

    public void init(TouristModeConfig config) {
        this.config = config;
    }

    public TouristModeConfig getConfig() {
        return config;
    }
}
