/*
 * Empty type with no state. Its instances are passed to the NativeAdReceiver constructor.
 */
package app.ads;

public class AdLoadContext {
    public AdLoadContext() {
    }
}
