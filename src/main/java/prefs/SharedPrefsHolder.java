/*
 * A static slot for the preferences. It stays null until Getphoto assigns it, so anything reading
 * it earlier sees null.
 */
package prefs;

import android.content.SharedPreferences;

/**
 * The app's "shared_file" preferences, opened once by Getphoto.
 */
public final class SharedPrefsHolder {
    public static SharedPreferences sharedPreferences;
}
