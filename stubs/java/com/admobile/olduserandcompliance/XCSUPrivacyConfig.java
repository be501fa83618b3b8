// Stand-in for the privacy-compliance SDK's config: the privacy text, its links and the tourist screen.
package com.admobile.olduserandcompliance;

public class XCSUPrivacyConfig {

    private String privacyContent;
    private int gravity;
    private String touristClassPath;
    private String touristLink;
    private String userProtocolLink;
    private String privacyProtocolLink;

    public String getPrivacyContent() {
        return privacyContent;
    }

    public int getGravity() {
        return gravity;
    }

    public String getTouristClassPath() {
        return touristClassPath;
    }

    public String getTouristLink() {
        return touristLink;
    }

    public String getUserProtocolLink() {
        return userProtocolLink;
    }

    public String getPrivacyProtocolLink() {
        return privacyProtocolLink;
    }

    public static class Builder {

        private final XCSUPrivacyConfig config = new XCSUPrivacyConfig();

        public Builder privacyContent(String privacyContent) {
            config.privacyContent = privacyContent;
            return this;
        }

        public Builder gravity(int gravity) {
            config.gravity = gravity;
            return this;
        }

        public Builder touristClassPath(String touristClassPath) {
            config.touristClassPath = touristClassPath;
            return this;
        }

        // The stand-in lists no permissions in its text, so these three have nothing to hide.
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
            config.touristLink = touristLink;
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
