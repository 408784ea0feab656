// Stand-in for the GroMore mediation part of an ad request slot (Pangle SDK), not served by any public registry:
// keeps the values given.
package com.bytedance.sdk.openadsdk.mediation.ad;

public final class MediationAdSlot {

    public final boolean allowShowCloseBtn;
    public final boolean bidNotify;
    public final MediationSplashRequestInfo splashRequestInfo;
    public final boolean muted;
    public final int rewardAmount;
    public final String rewardName;
    public final String scenarioId;
    public final boolean splashPreLoad;
    public final boolean splashShakeButton;
    public final boolean useSurfaceView;
    public final float volume;

    private MediationAdSlot(Builder b) {
        allowShowCloseBtn = b.allowShowCloseBtn;
        bidNotify = b.bidNotify;
        splashRequestInfo = b.splashRequestInfo;
        muted = b.muted;
        rewardAmount = b.rewardAmount;
        rewardName = b.rewardName;
        scenarioId = b.scenarioId;
        splashPreLoad = b.splashPreLoad;
        splashShakeButton = b.splashShakeButton;
        useSurfaceView = b.useSurfaceView;
        volume = b.volume;
    }

    public static class Builder {
        private boolean allowShowCloseBtn;
        private boolean bidNotify;
        private MediationSplashRequestInfo splashRequestInfo;
        private boolean muted;
        private int rewardAmount;
        private String rewardName;
        private String scenarioId;
        private boolean splashPreLoad;
        private boolean splashShakeButton;
        private boolean useSurfaceView;
        private float volume = 1f;

        public Builder setAllowShowCloseBtn(boolean allowShowCloseBtn) {
            this.allowShowCloseBtn = allowShowCloseBtn;
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            this.bidNotify = bidNotify;
            return this;
        }

        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
            this.splashRequestInfo = info;
            return this;
        }

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setScenarioId(String scenarioId) {
            this.scenarioId = scenarioId;
            return this;
        }

        public Builder setSplashPreLoad(boolean splashPreLoad) {
            this.splashPreLoad = splashPreLoad;
            return this;
        }

        public Builder setSplashShakeButton(boolean splashShakeButton) {
            this.splashShakeButton = splashShakeButton;
            return this;
        }

        public Builder setUseSurfaceView(boolean useSurfaceView) {
            this.useSurfaceView = useSurfaceView;
            return this;
        }

        public Builder setVolume(float volume) {
            this.volume = volume;
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(this);
        }
    }
}
