package com.kwad.sdk.api;

/** Stand-in for Kuaishou's KsVideoPlayConfig (see {@link KsAdSDK}). */
public class KsVideoPlayConfig {
    private boolean showLandscape;
    private boolean videoSoundEnable = true;

    public void setVideoSoundEnable(boolean videoSoundEnable) {
        this.videoSoundEnable = videoSoundEnable;
    }

    public boolean isVideoSoundEnable() {
        return videoSoundEnable;
    }

    public static class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder showLandscape(boolean showLandscape) {
            config.showLandscape = showLandscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
