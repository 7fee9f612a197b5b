// Stand-in for SecurePrefManager (not served by any registry here): get/set/clear chains over a
// private SharedPreferences file "secure_prefs" of the given context. Values are NOT encrypted.
package com.prashantsolanki.secureprefmanager;

import android.content.Context;
import android.content.SharedPreferences;

public class SecurePrefManager {

    private static final String FILE = "secure_prefs";

    private final SharedPreferences prefs;

    private SecurePrefManager(Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static SecurePrefManager with(Context context) {
        return new SecurePrefManager(context);
    }

    public Getter get(String key) {
        return new Getter(key);
    }

    public Setter set(String key) {
        return new Setter(key);
    }

    public Clearer clear() {
        return new Clearer();
    }

    public class Getter {
        private final String key;

        Getter(String key) {
            this.key = key;
        }

        public <T> Value<T> defaultValue(T defaultValue) {
            return new Value<>(key, defaultValue);
        }
    }

    public class Value<T> {
        private final String key;
        private final T defaultValue;

        Value(String key, T defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        /** The stored value when it has the default's type, otherwise the default. */
        @SuppressWarnings("unchecked")
        public T go() {
            Object v = prefs.getAll().get(key);
            if (v == null || (defaultValue != null && !defaultValue.getClass().isInstance(v))) {
                return defaultValue;
            }
            return (T) v;
        }
    }

    public class Setter {
        private final String key;

        Setter(String key) {
            this.key = key;
        }

        public Writer value(boolean v) {
            return new Writer(prefs.edit().putBoolean(key, v));
        }

        public Writer value(int v) {
            return new Writer(prefs.edit().putInt(key, v));
        }

        public Writer value(String v) {
            return new Writer(prefs.edit().putString(key, v));
        }
    }

    public class Writer {
        private final SharedPreferences.Editor editor;

        Writer(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public void go() {
            editor.apply();
        }
    }

    public class Clearer {
        /** Removes every stored value. */
        public void confirm() {
            prefs.edit().clear().apply();
        }
    }
}
