// Stand-in for the Tencent GDT (优量汇) native express ad loader, not served by any public registry: the code only
// declares fields of this type.
package com.qq.e.ads.nativ;

public class NativeExpressAD {

    private NativeExpressAD() {
    }
}
