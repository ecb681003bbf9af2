/*
 * Wraps one private SharedPreferences file, named by the subclass, with typed getters and setters
 * plus a string-set layer. Each set is stored as a single ';'-joined string. The set helpers read
 * the stored string into a fresh HashSet, change it and write the whole set back, so item order is
 * not kept and duplicates collapse. Writes go through apply, except remove, which uses commit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class PrefsStore {
    public final SharedPreferences prefs;

    /**
     * getPreferencesName is called from this constructor, before any subclass fields are set, so
     * overrides must not depend on instance state.
     */
    public PrefsStore(Context context) {
        super();
        int modePrivate = 0;
        String prefsName = getPreferencesName();
        SharedPreferences sharedPrefs = context.getSharedPreferences(prefsName, modePrivate);
        this.prefs = sharedPrefs;
    }

    public abstract String getPreferencesName();

    public final int getInt(String key, int defaultValue) {
        SharedPreferences sharedPrefs = this.prefs;
        return sharedPrefs.getInt(key, defaultValue);
    }

    /**
     * A missing key reads as false.
     */
    public final boolean getBoolean(String key) {
        SharedPreferences sharedPrefs = this.prefs;
        boolean defaultValue = false;
        return sharedPrefs.getBoolean(key, defaultValue);
    }

    public final long getLong(String key, long defaultValue) {
        SharedPreferences sharedPrefs = this.prefs;
        return sharedPrefs.getLong(key, defaultValue);
    }

    public final String getString(String key, String defaultValue) {
        SharedPreferences sharedPrefs = this.prefs;
        return sharedPrefs.getString(key, defaultValue);
    }

    public final boolean contains(String key) {
        SharedPreferences sharedPrefs = this.prefs;
        return sharedPrefs.contains(key);
    }

    /**
     * Nothing is written when the stored set is empty or lacks the value. Removing the last item
     * deletes the key instead of storing an empty string.
     */
    public final void removeFromSet(String key, String value) {
        Collection<String> valuesToRemove = Collections.singleton(value);
        boolean isEmpty = valuesToRemove.isEmpty();
        if (isEmpty) {
            return;
        }
        Set<String> set = getStringSet(key);
        boolean isSetEmpty = set.isEmpty();
        if (isSetEmpty) {
            return;
        }
        boolean changed = set.removeAll(valuesToRemove);
        if (!changed) {
            return;
        }
        isSetEmpty = set.isEmpty();
        if (isSetEmpty) {
            remove(key);
        } else {
            String separator = ";";
            String joined = TextUtils.join(separator, set);
            putString(key, joined);
        }
    }

    public final void addToSet(String key, String value) {
        Collection<String> values = Collections.singleton(value);
        addAllToSet(key, values);
    }

    /**
     * Always rewrites the key, even when every value was already present. Values containing ';'
     * come back split into separate items on the next read.
     */
    public final void addAllToSet(String key, Collection<String> values) {
        Set<String> set = getStringSet(key);
        set.addAll(values);
        String separator = ";";
        String joined = TextUtils.join(separator, set);
        putString(key, joined);
    }

    /**
     * Uses commit, so the removal is written synchronously, unlike the apply-based setters.
     */
    public final void remove(String key) {
        SharedPreferences sharedPrefs = this.prefs;
        Editor editor = sharedPrefs.edit();
        editor = editor.remove(key);
        editor.commit();
    }

    /**
     * Returns the remainder of each matching key: with keys "map.deleted" and "map.modified", the
     * prefix "map." gives {"deleted", "modified"}. An empty prefix returns every key.
     */
    public final Set<String> getKeysWithPrefix(String prefix) {
        SharedPreferences sharedPrefs = this.prefs;
        Map<String, ?> allPrefs = sharedPrefs.getAll();
        Set<String> result = new HashSet<>();
        Set<String> keys = allPrefs.keySet();
        Iterator<String> iterator = keys.iterator();
        boolean hasNext = iterator.hasNext();
        while (hasNext) {
            String key = iterator.next();
            boolean startsWithPrefix = key.startsWith(prefix);
            if (startsWithPrefix) {
                int prefixLen = prefix.length();
                String suffix = key.substring(prefixLen);
                result.add(suffix);
            }
            hasNext = iterator.hasNext();
        }
        return result;
    }

    /**
     * A missing key or an empty string gives an empty set, and "a;b;a" gives {"a", "b"}. The
     * result is a new mutable set, so changing it alters nothing stored until it is written back.
     */
    public final Set<String> getStringSet(String key) {
        String separator = ";";
        String defaultValue = "";
        String serialized = getString(key, defaultValue);
        boolean isEmptyString = defaultValue.equals(serialized);
        if (isEmptyString) {
            return new HashSet<>();
        }
        String[] items = TextUtils.split(serialized, separator);
        List<String> itemList = Arrays.asList(items);
        return new HashSet<>(itemList);
    }

    /**
     * apply queues the disk write and returns at once.
     */
    public final void putString(String key, String value) {
        SharedPreferences sharedPrefs = this.prefs;
        Editor editor = sharedPrefs.edit();
        editor = editor.putString(key, value);
        editor.apply();
    }

    public final void putLong(String key, long value) {
        SharedPreferences sharedPrefs = this.prefs;
        Editor editor = sharedPrefs.edit();
        editor = editor.putLong(key, value);
        editor.apply();
    }

    public final void putInt(String key, int value) {
        SharedPreferences sharedPrefs = this.prefs;
        Editor editor = sharedPrefs.edit();
        editor = editor.putInt(key, value);
        editor.apply();
    }

    public final void putBoolean(String key, boolean value) {
        SharedPreferences sharedPrefs = this.prefs;
        Editor editor = sharedPrefs.edit();
        editor = editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * SharedPreferences holds listeners only weakly, so the caller must keep its own reference for
     * callbacks to keep arriving.
     */
    public final void registerListener(OnSharedPreferenceChangeListener listener) {
        SharedPreferences sharedPrefs = this.prefs;
        sharedPrefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public final void unregisterListener(OnSharedPreferenceChangeListener listener) {
        SharedPreferences sharedPrefs = this.prefs;
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
