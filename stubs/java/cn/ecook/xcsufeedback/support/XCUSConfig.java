// Stand-in for the feedback SDK's config: who sends feedback from which app build.
package cn.ecook.xcsufeedback.support;

public class XCUSConfig {

    public String appId;
    public String machine;
    public String version;

    public static class Builder {

        private final XCUSConfig config = new XCUSConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder provider(String provider) {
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
