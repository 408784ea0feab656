/*
 * Gates ad requests per scene and packages the outcome as an immutable Decision. decide first
 * checks for a context and for the application-wide isCanGame switch. It then asks
 * AdStrategyManager for the primary and fallback code ids. A blocked decision carries a short
 * reason, a readable detail and empty code ids, while an allowed one has reason "allowed" and a
 * non-empty primary id.
 */
package com.dorrevik.tskj.splash;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.splash.AdStrategyManager.AdScene;

public final class AdSwitchStrategy {

    private static final String TAG = "AdSwitchStrategy";

    private AdSwitchStrategy() {
    }

    /**
     * The checks run in order and the first failure wins; for example, a null context returns
     * "context_null" before the application instance is consulted. Reaching allowWithCodeId can
     * also trigger AdStrategyManager's first-install write.
     */
    public static Decision decide(Context context, AdScene scene) {
        if (context == null) {
            return Decision.block(scene, "context_null", "context is null");
        }

        MyApplication app = MyApplication.getInstance();
        if (app == null || !app.isCanGame()) {
            return Decision.block(scene, "global_switch_off", "MyApplication.isCanGame=false");
        }

        return allowWithCodeId(context, scene, "allowed");
    }

    /**
     * allowReason is stored as the Decision's detail, because Decision.allow fixes reason to
     * "allowed".
     */
    private static Decision allowWithCodeId(Context context, AdScene scene, String allowReason) {
        String primaryCodeId = AdStrategyManager.getCodeId(context, scene);
        if (TextUtils.isEmpty(primaryCodeId)) {
            return Decision.block(scene, "primary_code_id_empty", "primary ad code id is empty");
        }

        // The fallback id may be empty (as for FEED); only the primary id is checked.
        return Decision.allow(
                scene,
                primaryCodeId,
                AdStrategyManager.getFallbackCodeId(scene),
                allowReason
        );
    }

    public static void logDecision(Decision decision, String requestSource) {
        // A null decision is silently skipped rather than logged.
        if (decision == null) {
            return;
        }
        Log.d(TAG,
                "source=" + requestSource
                        + ", scene=" + decision.scene
                        + ", allowed=" + decision.allowed
                        + ", reason=" + decision.reason
                        + ", detail=" + decision.detail
                        + ", primaryCodeId=" + decision.primaryCodeId
                        + ", fallbackCodeId=" + decision.fallbackCodeId
        );
    }

    /**
     * Instances come only from allow and block. Whenever allowed is false, both code ids are empty
     * strings.
     */
    public static final class Decision {
        public final AdScene scene;
        public final boolean allowed;
        public final String reason;
        public final String detail;
        public final String primaryCodeId;
        public final String fallbackCodeId;

        private Decision(AdScene scene,
                         boolean allowed,
                         String reason,
                         String detail,
                         String primaryCodeId,
                         String fallbackCodeId) {
            this.scene = scene;
            this.allowed = allowed;
            this.reason = reason;
            this.detail = detail;
            this.primaryCodeId = primaryCodeId;
            this.fallbackCodeId = fallbackCodeId;
        }

        static Decision allow(AdScene scene, String primaryCodeId, String fallbackCodeId, String detail) {
            return new Decision(scene, true, "allowed", detail, primaryCodeId, fallbackCodeId);
        }

        static Decision block(AdScene scene, String reason, String detail) {
            return new Decision(scene, false, reason, detail, "", "");
        }
    }
}
