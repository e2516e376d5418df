// Stand-in for the iQiyi ad SDK (com.norvabex.sspsdk), an ad service: only the members the
// app calls; every load answers "no ad" through its error callback.
package com.norvabex.sspsdk;

public class QySdkConfig {
    private final String appId;
    private final String appName;
    private final QyCustomMade customMade;

    private QySdkConfig(Builder builder) {
        this.appId = builder.appId;
        this.appName = builder.appName;
        this.customMade = builder.customMade;
    }

    public String getAppId() {
        return appId;
    }

    public static Builder newAdConfig() {
        return new Builder();
    }

    public static class Builder {
        private String appId;
        private String appName;
        private QyCustomMade customMade;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder qyCustomMade(QyCustomMade customMade) {
            this.customMade = customMade;
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public QySdkConfig build() {
            return new QySdkConfig(this);
        }
    }
}
