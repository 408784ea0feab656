// Stand-in for the Kuaishou (Kwai) ad playback options, not served by any public registry: keeps the values given.
package com.kwad.sdk.api;

public final class KsVideoPlayConfig {

    public final boolean videoSoundEnable;

    private KsVideoPlayConfig(Builder b) {
        videoSoundEnable = b.videoSoundEnable;
    }

    public static class Builder {
        private boolean videoSoundEnable = true;

        public Builder videoSoundEnable(boolean videoSoundEnable) {
            this.videoSoundEnable = videoSoundEnable;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(this);
        }
    }
}
