// Stand-in for the privacy-compliance SDK's config: the stand-in keeps only the tourist screen
// (the app shows its own privacy text).
package com.admobile.olduserandcompliance;

public class XCSUPrivacyConfig {

    private String touristClassPath;

    public String getTouristClassPath() {
        return touristClassPath;
    }

    public static class Builder {

        private final XCSUPrivacyConfig config = new XCSUPrivacyConfig();

        public Builder touristClassPath(String touristClassPath) {
            config.touristClassPath = touristClassPath;
            return this;
        }

        public Builder privacyContent(String privacyContent) {
            return this;
        }

        public Builder gravity(int gravity) {
            return this;
        }

        public Builder gpsInfoInVisible(boolean inVisible) {
            return this;
        }

        public Builder phoneStateInVisible(boolean inVisible) {
            return this;
        }

        public Builder storageInVisible(boolean inVisible) {
            return this;
        }

        public Builder touristLink(String touristLink) {
            return this;
        }

        public Builder userProtocolLink(String userProtocolLink) {
            return this;
        }

        public Builder privacyProtocolLink(String privacyProtocolLink) {
            return this;
        }

        public XCSUPrivacyConfig build() {
            return config;
        }
    }
}
