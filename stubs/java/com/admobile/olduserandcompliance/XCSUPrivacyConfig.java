// Stand-in for the privacy-compliance SDK's config: the stand-in keeps the tourist screen, the
// privacy text and the two protocol links that the app's splash and About pages read.
package com.admobile.olduserandcompliance;

public class XCSUPrivacyConfig {

    private String touristClassPath;
    private String privacyContent;
    private String userProtocolLink;
    private String privacyProtocolLink;

    public String getTouristClassPath() {
        return touristClassPath;
    }

    public String getPrivacyContent() {
        return privacyContent;
    }

    public String getUserProtocolLink() {
        return userProtocolLink;
    }

    public String getPrivacyProtocolLink() {
        return privacyProtocolLink;
    }

    public static class Builder {

        private final XCSUPrivacyConfig config = new XCSUPrivacyConfig();

        public Builder touristClassPath(String touristClassPath) {
            config.touristClassPath = touristClassPath;
            return this;
        }

        public Builder privacyContent(String privacyContent) {
            config.privacyContent = privacyContent;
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
            config.userProtocolLink = userProtocolLink;
            return this;
        }

        public Builder privacyProtocolLink(String privacyProtocolLink) {
            config.privacyProtocolLink = privacyProtocolLink;
            return this;
        }

        public XCSUPrivacyConfig build() {
            return config;
        }
    }
}
