package multi.function.scientific.math.calculate.calculator.app.util;

import android.util.Log;

/**
 * No analytics service is part of this project: events are written to the app's log.
 */
public class AnalyticsLogger {
    public static final String TAG = "AnalyticsLogger";

    public static void logParamsEventForce(String event, String param, String value) {
        Log.i(TAG, event + ": " + param + "=" + value);
    }
}
