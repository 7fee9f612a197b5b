// Stand-in for LitePal's LitePalApplication (not served by any registry here): initialize(Context)
// hands the application context to DataSupport, which keeps its SQLite database in that context.
package org.litepal;

import android.content.Context;

import org.litepal.crud.DataSupport;

public class LitePalApplication {

    /**
     * Called from Application.onCreate. Calling it again (for example with a new Application in
     * another test) drops the old database handle and uses the new context from then on.
     */
    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        DataSupport.useContext(app != null ? app : context);
    }
}
