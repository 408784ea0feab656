// Stand-in for the Pangle (CSJ) ad SDK's dislike callbacks, not served by any public registry.
package com.bytedance.sdk.openadsdk;

/**
 * Lacks the SDK's showDislikeDialog and callback setter.
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
