/*
 * Reads floats from the default shared preferences through the application instance, so
 * ApplicationEx.onCreate must have run; a missing key gives defaultValue.
 */
package multi.function.scientific.math.calculate.calculator.app.util;

import android.preference.PreferenceManager;

import multi.function.scientific.math.calculate.calculator.app.app.ApplicationEx;

/**
 * The app's default shared preferences.
 */
public class PreferenceStore {
    public static float getFloat(String key, float defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(ApplicationEx.getInstance()).getFloat(key, defaultValue);
    }
}
