/*
 * Caches one SPUtils per preferences file name in a static map, so every getInstance call with the
 * same name returns the same object and the same private SharedPreferences file, opened from the
 * context that Utils.getContext returns. A null or empty name falls back to the default file. Each
 * put or remove opens its own editor and finishes it either with commit, which writes before
 * returning, or with apply, which returns at once and writes later. getString reads straight from
 * the wrapped preferences.
 */
package com.norreno.store.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garleria.lcfn_library.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Strings in SharedPreferences files of the application context, one instance per file.
 * Writes are applied in the background unless isCommit asks for a synchronous commit.
 */
public class SPUtils {

    private static final String DEFAULT_NAME = "store";
    /**
     * Keyed by file name and touched only inside the synchronized getInstance(String), which also
     * serves the no-argument overload.
     */
    private static final Map<String, SPUtils> INSTANCES = new HashMap<>();

    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = Utils.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    /**
     * Creates the wrapper on first request and reuses it after that; for example
     * getInstance(null), getInstance("") and getInstance("store") all return one shared entry.
     */
    public static synchronized SPUtils getInstance(String name) {
        if (TextUtils.isEmpty(name)) {
            name = DEFAULT_NAME;
        }
        SPUtils spUtils = INSTANCES.get(name);
        if (spUtils == null) {
            spUtils = new SPUtils(name);
            INSTANCES.put(name, spUtils);
        }
        return spUtils;
    }

    public void put(String key, String value) {
        put(key, value, false);
    }

    /**
     * Each call builds a fresh Editor for a single key, so two puts are two separate writes; with
     * isCommit true the calling thread waits for the file write.
     */
    public void put(String key, String value, boolean isCommit) {
        SharedPreferences.Editor editor = sp.edit().putString(key, value);
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * The stored string, or "" when there is none.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * The default is returned only when the key is absent; a stored empty string comes back as it
     * is.
     */
    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void remove(String key) {
        remove(key, false);
    }

    /**
     * Uses the same commit-or-apply choice as put; removing a key that is absent is still a write
     * of the file.
     */
    public void remove(String key, boolean isCommit) {
        SharedPreferences.Editor editor = sp.edit().remove(key);
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
