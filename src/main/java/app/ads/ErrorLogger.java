/*
 * Shared failure listener for Play Core tasks that only prints the exception's stack trace.
 * Callers reuse the single INSTANCE.
 */
package app.ads;

import com.google.android.play.core.tasks.OnFailureListener;

public final class ErrorLogger implements OnFailureListener {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void onFailure(final Exception exception) {
        exception.printStackTrace();
    }
}
