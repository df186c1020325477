/*
 * Wraps one private SharedPreferences file in typed get and put helpers and hands out a single
 * lazily created wrapper. Reads fall back to fixed defaults when a key is absent, and every write
 * opens its own editor and commits it asynchronously with apply. The wrapper needs the application
 * instance to exist before its first use.
 */
package com.dralano.ketang.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralano.ketang.ElsApplication;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// 课堂 xml
public class ClassPrefsHolder {
    /**
     * Stays null until the first getInstance call, then holds the one wrapper for the rest of the
     * process.
     */
    private static ClassPrefs classPrefs;

    /**
     * Every caller shares one ClassPrefs backed by the private "dralano_class" preferences file.
     */
    public static ClassPrefs getInstance() {
        if (classPrefs == null) {
            classPrefs = new ClassPrefs("dralano_class");
        }
        return classPrefs;
    }

    public static class ClassPrefs {

        private SharedPreferences prefs;

        public ClassPrefs(String name) {
            // MODE_PRIVATE keeps the file readable only by this app; the call depends on
            // ElsApplication.getInstance() already returning the running application.
            prefs = ElsApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        public void clear() {
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a read right after this already sees the cleared state.
            prefs.edit().clear().apply();
        }

        public boolean contains(String key) {
            return prefs.contains(key);
        }

        public Map<String, ?> getAll() {
            return prefs.getAll();
        }

        public boolean getBoolean(String key) {
            return getBooleanDefault(key, false);
        }

        public boolean getBooleanDefault(String key, boolean defaultValue) {
            return prefs.getBoolean(key, defaultValue);
        }

        public float getFloat(String key) {
            // Missing numeric keys read as -1, which cannot be told apart from a stored -1; call
            // contains first when that matters.
            return getFloatDefault(key, -1);
        }

        public float getFloatDefault(String key, float defaultValue) {
            return prefs.getFloat(key, defaultValue);
        }

        public int getInt(String key) {
            return getIntDefault(key, -1);
        }

        public int getIntDefault(String key, int defaultValue) {
            return prefs.getInt(key, defaultValue);
        }

        public long getLong(String key) {
            return getLongDefault(key, -1);
        }

        public long getLongDefault(String key, long defaultValue) {
            return prefs.getLong(key, defaultValue);
        }

        public String getString(String key) {
            // Missing string keys read as null, not as an empty string.
            return getStringDefault(key, null);
        }

        public String getStringDefault(String key, String defaultValue) {
            return prefs.getString(key, defaultValue);
        }

        public Set<String> getStringSet(String key) {
            // A missing key yields a new empty set; a set returned from SharedPreferences should
            // not be modified in place.
            return prefs.getStringSet(key, new HashSet<String>());
        }

        public void putFloat(String key, float value) {
            // Each put is its own editor and apply, so writing several keys this way makes several
            // separate commits.
            prefs.edit().putFloat(key, value).apply();
        }

        public void putInt(String key, int value) {
            prefs.edit().putInt(key, value).apply();
        }

        public void putLong(String key, long value) {
            prefs.edit().putLong(key, value).apply();
        }

        public void putString(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }

        public void putStringSet(String key, Set<String> value) {
            prefs.edit().putStringSet(key, value).apply();
        }

        public void putBoolean(String key, boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }

        public void remove(String key) {
            prefs.edit().remove(key).apply();
        }
    }
}
