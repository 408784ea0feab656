// Stand-in for the Pangle (CSJ) ad SDK's constants, not served by any public registry.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {

    public static final int VERTICAL = 1;

    /**
     * One of the SDK's many scenes.
     */
    public enum RitScenes {
        GAME_GIFT_BONUS
    }

    private TTAdConstant() {
    }
}
