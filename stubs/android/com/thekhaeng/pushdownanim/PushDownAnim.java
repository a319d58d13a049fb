// Replacement for the PushDownAnim library (not on Maven Central), with the members this app
// calls: the view shrinks by the given dp while pressed and grows back on release.
package com.thekhaeng.pushdownanim;

import android.animation.TimeInterpolator;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class PushDownAnim implements View.OnTouchListener {
    public static final int MODE_STATIC_DP = 1;
    public static final TimeInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();

    public float shrinkDp = 2f;
    public long durationPush = 50;
    public long durationRelease = 125;
    public TimeInterpolator interpolatorPush = DEFAULT_INTERPOLATOR;
    public TimeInterpolator interpolatorRelease = DEFAULT_INTERPOLATOR;

    public static PushDownAnim setPushDownAnimTo(View view) {
        PushDownAnim animation = new PushDownAnim();
        view.setOnTouchListener(animation);
        return animation;
    }

    /**
     * The mode argument is ignored in this stub, so the value is always treated as a shrink in dp.
     * In the PushDownAnim library, the mode decides this, and its scale mode treats the value as a
     * scale factor instead.
     */
    public PushDownAnim setScale(int mode, float shrinkDp) {
        this.shrinkDp = shrinkDp;
        return this;
    }

    public PushDownAnim setDurationPush(long duration) {
        durationPush = duration;
        return this;
    }

    public PushDownAnim setDurationRelease(long duration) {
        durationRelease = duration;
        return this;
    }

    public PushDownAnim setInterpolatorPush(TimeInterpolator interpolator) {
        interpolatorPush = interpolator;
        return this;
    }

    public PushDownAnim setInterpolatorRelease(TimeInterpolator interpolator) {
        interpolatorRelease = interpolator;
        return this;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && view.getWidth() > 0) {
            float shrinkPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, shrinkDp, view.getResources().getDisplayMetrics());
            float scale = Math.max(0f, 1f - 2 * shrinkPx / view.getWidth());
            view.animate().scaleX(scale).scaleY(scale).setDuration(durationPush).setInterpolator(interpolatorPush);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            view.animate().scaleX(1f).scaleY(1f).setDuration(durationRelease).setInterpolator(interpolatorRelease);
        }
        // The touch goes on to the view, so its click listener still runs.
        return false;
    }
}
