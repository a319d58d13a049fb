// Stand-in for Play Core (the Play Store service, not rebuilt here): no store.
package com.google.android.play.core.install.model;

public class AppUpdateType {
    public static final int FLEXIBLE = 0;
    public static final int IMMEDIATE = 1;
}
