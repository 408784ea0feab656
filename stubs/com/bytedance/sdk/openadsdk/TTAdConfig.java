// Stand-in for the Pangle (CSJ) ad SDK's init config, not served by any public registry: keeps the values given.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {

    public final String appId;
    public final String appName;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
    }

    /**
     * Takes only appId and appName; the SDK's builder has many more settings.
     */
    public static class Builder {
        private String appId;
        private String appName;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
