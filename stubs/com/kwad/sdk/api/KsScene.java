// Stand-in for the Kuaishou (Kwai) ad request scene, not served by any public registry: keeps the values given.
package com.kwad.sdk.api;

public final class KsScene {

    public final long posId;
    public final int adNum;

    private KsScene(Builder b) {
        posId = b.posId;
        adNum = b.adNum;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
