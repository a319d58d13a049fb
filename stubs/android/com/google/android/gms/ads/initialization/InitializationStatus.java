// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): no network.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
