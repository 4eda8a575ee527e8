package com.qq.e.ads.cfg;

/** Stand-in for GDT's video options (see com.qq.e.comm.managers.GDTAdSdk). */
public class VideoOption {
    private boolean autoPlayMuted = true;
    private boolean detailPageMuted;

    public static class Builder {
        private final VideoOption option = new VideoOption();

        public Builder setAutoPlayMuted(boolean muted) {
            option.autoPlayMuted = muted;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            option.detailPageMuted = muted;
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
