// Stand-in for Matisse (com.zhihu.matisse.internal.entity.CaptureStrategy), not served by Maven Central: where a
// camera capture would be stored (public storage or not, FileProvider authority). Written from the app's callers.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
