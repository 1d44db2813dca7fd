/*
 * Reads and writes settings in one private SharedPreferences file named after the package with a
 * "_preferences" suffix, the same file the tests reach through LauncherCase.prefs(). Every
 * accessor takes a string resource ID and resolves it to its text with context.getString on each
 * call, so callers pass R.string IDs and never raw keys. Writes go through apply().
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lw.futuristiclauncher.R;

/** The app's settings, kept in one SharedPreferences under keys that are string resources. */
public final class Settings {
    /**
     * Holds one shared instance that other code reads without a Context; it is not assigned in
     * this class.
     */
    public static Settings preferences;

    public final Context context;
    public final SharedPreferences store;

    public Settings(Context context) {
        this.context = context;
        store = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public final String getString(int key, String defaultValue) {
        return store.getString(context.getString(key), defaultValue);
    }

    public final boolean getBoolean(int key, boolean defaultValue) {
        return store.getBoolean(context.getString(key), defaultValue);
    }

    public final int getInt(int key, int defaultValue) {
        return store.getInt(context.getString(key), defaultValue);
    }

    public final void putString(int key, String value) {
        // apply() updates the in-memory map at once and writes to disk later, so a get right after
        // a put already sees the new value.
        store.edit().putString(context.getString(key), value).apply();
    }

    public final void putBoolean(int key, boolean value) {
        store.edit().putBoolean(context.getString(key), value).apply();
    }

    public final void put(int key, boolean value) {
        putBoolean(key, value);
    }

    /** A colour is kept as its hex text. */
    public final void putColor(int key, String colorHex) {
        putString(key, colorHex);
    }

    public final int getAppliedKeyboard() {
        // Keyboard 1 counts as applied until the user picks another.
        return getInt(R.string.pref_key__applied_keyboard, 1);
    }

    public final void setAppliedKeyboard(int keyboard) {
        // Written through the store directly because the class has no putInt helper.
        store.edit().putInt(context.getString(R.string.pref_key__applied_keyboard), keyboard).apply();
    }

    /** Temperatures are stored in °C; this is the unit they are shown in. */
    public final String getTempUnit() {
        // The default is "C", so temperatures are shown unconverted unless the unit has been
        // changed.
        return getString(R.string.pref_key__temp_unit, "C");
    }

    public final int getLowTemp1() {
        // Each forecast bound reads 0 when unset; for example, with only high_4 stored as 30, day
        // 4 shows "0-30°C".
        return getInt(R.string.pref_key__temp_low_1, 0);
    }

    public final int getLowTemp2() {
        return getInt(R.string.pref_key__temp_low_2, 0);
    }

    public final int getLowTemp3() {
        return getInt(R.string.pref_key__temp_low_3, 0);
    }

    public final int getLowTemp4() {
        return getInt(R.string.pref_key__temp_low_4, 0);
    }

    public final int getHighTemp1() {
        return getInt(R.string.pref_key__temp_high_1, 0);
    }

    public final int getHighTemp2() {
        return getInt(R.string.pref_key__temp_high_2, 0);
    }

    public final int getHighTemp3() {
        return getInt(R.string.pref_key__temp_high_3, 0);
    }

    public final int getHighTemp4() {
        return getInt(R.string.pref_key__temp_high_4, 0);
    }
}
