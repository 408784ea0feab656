// Stand-in for Google Mobile Ads' native ad type (com.google.android.gms.ads.formats.NativeAd), not served by Maven
// Central: the app only declares a field of this type and never gets one.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
}
