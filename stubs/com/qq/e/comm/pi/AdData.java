// Stand-in for the Tencent GDT (优量汇) data bound to a loaded ad, not served by any public registry: what the app reads
// of it (only a loaded ad has any, and the stand-in never loads one).
package com.qq.e.comm.pi;

public interface AdData {

    String getTitle();

    String getDesc();

    int getAdPatternType();

    int getECPM();

    String getECPMLevel();

    <T> T getProperty(Class<T> type);

    interface VideoPlayer {

        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }
}
