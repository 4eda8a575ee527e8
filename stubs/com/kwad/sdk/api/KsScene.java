package com.kwad.sdk.api;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Kuaishou's KsScene (see {@link KsAdSDK}): the code id asked for and the reward callback data. */
public class KsScene {
    private long posId;
    private String bidResponse;
    private Map<String, String> rewardCallbackExtraData = new HashMap<>();

    public long getPosId() {
        return posId;
    }

    public static class Builder {
        private final KsScene scene = new KsScene();

        public Builder(long posId) {
            scene.posId = posId;
        }

        public Builder rewardCallbackExtraData(Map<String, String> data) {
            scene.rewardCallbackExtraData = data;
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            scene.bidResponse = bidResponse;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
