// Stand-in for the Shoot library (not served by any registry here): once(tag, listener) runs the
// listener only the first time a tag is ever seen, remembering seen tags in SharedPreferences.
package io.github.prashantsolanki3.shoot;

import android.content.Context;
import android.content.SharedPreferences;

import io.github.prashantsolanki3.shoot.listener.OnShootListener;

public class Shoot {

    private static final String FILE = "shoot_prefs";

    private static Context sContext;
    private static int sNextRequestId;

    /** Called from Application.onCreate; a later call replaces the remembered context. */
    public static synchronized void with(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    public static void once(String tag, OnShootListener listener) {
        int requestId;
        synchronized (Shoot.class) {
            if (sContext == null) {
                throw new IllegalStateException("Shoot.with(Context) was not called");
            }
            SharedPreferences prefs = sContext.getSharedPreferences(FILE, Context.MODE_PRIVATE);
            if (prefs.getBoolean(tag, false)) {
                return;
            }
            prefs.edit().putBoolean(tag, true).apply();
            requestId = sNextRequestId++;
        }
        // First (and only) run of this tag.
        listener.onExecute(requestId, tag, 1);
    }
}
