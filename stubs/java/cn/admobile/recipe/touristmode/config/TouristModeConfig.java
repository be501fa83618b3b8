// Stand-in for the tourist-mode SDK's config: the callback run when the user leaves tourist mode.
package cn.admobile.recipe.touristmode.config;

public class TouristModeConfig {

    private OnTouristModeCallback onTouristModeCallback;

    public OnTouristModeCallback getOnTouristModeCallback() {
        return onTouristModeCallback;
    }

    public interface OnTouristModeCallback {
        void onExitTouristMode();
    }

    public static class Builder {

        private final TouristModeConfig config = new TouristModeConfig();

        public Builder setOnTouristModeCallback(OnTouristModeCallback callback) {
            config.onTouristModeCallback = callback;
            return this;
        }

        public TouristModeConfig build() {
            return config;
        }
    }
}
