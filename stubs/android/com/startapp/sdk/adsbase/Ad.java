// Stand-in for the Start.io SDK (an ad service, not rebuilt here): no network.
package com.startapp.sdk.adsbase;

public abstract class Ad {
}
