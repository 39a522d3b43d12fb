package base.util;

import multi.function.scientific.math.calculate.calculator.app.app.ApplicationEx;

/**
 * Reads the app's resources without a Context at hand.
 */
public class ResourceUtil {
    public static String getString(int resId) {
        return ApplicationEx.getInstance().getString(resId);
    }
}
