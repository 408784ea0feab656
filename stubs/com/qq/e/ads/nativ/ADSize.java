// Stand-in for the Tencent GDT (优量汇) ad size, not served by any public registry: width and height in dp (-1 full
// width, -2 automatic height).
package com.qq.e.ads.nativ;

public class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
