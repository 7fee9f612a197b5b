// Stand-in for SecurePrefManager's SecurePrefManagerInit (not served by any registry here):
// initialize() only remembers the application context. No encryption is done: useEncryption is
// accepted and ignored, and SecurePrefManager stores values in plain SharedPreferences.
package com.prashantsolanki.secureprefmanager;

import android.content.Context;

public class SecurePrefManagerInit {

    private static Context sContext;

    public static class Initializer {

        private final Context context;

        public Initializer(Context context) {
            this.context = context;
        }

        public Initializer useEncryption(boolean encryption) {
            return this;
        }

        /** Replaces whatever an earlier call remembered. */
        public void initialize() {
            Context app = context.getApplicationContext();
            sContext = app != null ? app : context;
        }
    }
}
