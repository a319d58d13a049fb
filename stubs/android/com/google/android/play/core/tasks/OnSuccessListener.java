// Stand-in for Play Core (the Play Store service, not rebuilt here): no store.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
