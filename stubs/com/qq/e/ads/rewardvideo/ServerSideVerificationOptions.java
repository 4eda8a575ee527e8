package com.qq.e.ads.rewardvideo;

/** Stand-in for GDT's server-side reward check options (see com.qq.e.comm.managers.GDTAdSdk). */
public class ServerSideVerificationOptions {
    private String userId;
    private String customData;

    public static class Builder {
        private final ServerSideVerificationOptions options = new ServerSideVerificationOptions();

        public Builder setUserId(String userId) {
            options.userId = userId;
            return this;
        }

        public Builder setCustomData(String customData) {
            options.customData = customData;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return options;
        }
    }
}
