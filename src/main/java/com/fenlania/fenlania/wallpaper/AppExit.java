/*
 * A single static call that ends the running process at once.
 */
package com.fenlania.fenlania.wallpaper;

import android.os.Process;

public class AppExit {
    /**
     * Ends the app's process.
     */
    public static void exit() {
        Process.killProcess(Process.myPid());
    }
}
