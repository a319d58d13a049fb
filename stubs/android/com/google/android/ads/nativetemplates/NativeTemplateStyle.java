// Stand-in for the Google Mobile Ads native templates (part of an ad service, not rebuilt here).
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
}
