// Stand-in for the feedback SDK's config: who sends feedback from which app build.
package cn.ecook.xcsufeedback.support;

public class XCUSConfig {

    private String appId;
    private String provider;
    private String machine;
    private String version;

    public String getAppId() {
        return appId;
    }

    public String getMachine() {
        return machine;
    }

    public String getVersion() {
        return version;
    }

    public static class Builder {

        private final XCUSConfig config = new XCUSConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder provider(String provider) {
            config.provider = provider;
            return this;
        }

        public Builder machine(String machine) {
            config.machine = machine;
            return this;
        }

        public Builder version(String version) {
            config.version = version;
            return this;
        }

        public XCUSConfig build() {
            return config;
        }
    }
}
