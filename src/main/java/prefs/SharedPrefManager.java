/*
 * Reads and writes settings in one private SharedPreferences file named after the app's package.
 * The static getters and putBoolean take a Context on every call. putString instead uses the
 * context held by an instance, so it needs a constructed manager.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The indicator settings, all kept in the app's one SharedPreferences file. */
public final class SharedPrefManager {
    public static final String PREFERENCES_NAME = "com.dalvetec.chamela.privacy_guard_pro";

    public static SharedPrefManager instance;

    public final Context context;

    public SharedPrefManager(Context context) {
        this.context = context;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // later getBoolean already sees the new value.
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }
}
