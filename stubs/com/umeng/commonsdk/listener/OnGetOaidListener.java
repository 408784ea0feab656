// Stand-in for Umeng's OnGetOaidListener (com.umeng.commonsdk.listener), not served by any registry:
// the callback of UMConfigure.getOaid.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {

    void onGetOaid(String oaid);
}
