/*
 * Registers a made-up activity of another package with Robolectric's package manager, so that an
 * ACTION_VIEW intent in the DEFAULT category with one of the given schemes, and the host when one
 * is given, resolves to it.
 */
package pririnor.com.br.whattodraw;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Lets tests install another app's activity that takes ACTION_VIEW for the given schemes (and host).
 */
public final class InstalledApps {

    private InstalledApps() {
    }

    public static void addViewer(String pkg, String host, String... schemes) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The activity's class name is the package plus ".Main", so addViewer("a.b", ...)
        // registers a.b/a.b.Main.
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : schemes) {
            filter.addDataScheme(scheme);
        }
        // A null host leaves the filter matching on scheme alone; otherwise the host is added with
        // a null port, which puts no limit on the port.
        if (host != null) {
            filter.addDataAuthority(host, null);
        }
        // addActivityIfNotPresent keeps an activity left by an earlier call, so repeated calls for
        // one package reuse the same component.
        pm.addActivityIfNotPresent(component);
        pm.addIntentFilterForActivity(component, filter);
    }
}
