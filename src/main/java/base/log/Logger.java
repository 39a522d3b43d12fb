/*
 * Logs a throwable, its message and stack trace, under one fixed tag.
 */
package base.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "Calculator";

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
