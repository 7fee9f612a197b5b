/*
 * Application subclass that, in onCreate, initializes Shoot, LitePal, the locale helper and vector
 * resource support, and records itself in a static instance field. It also hands out one lazily
 * created analytics tracker and holds a single Bundle set by callers.
 */
package pririnor.com.br.whattodraw;

import android.app.Application;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.github.prashantsolanki3.shoot.Shoot;

import pririnor.com.br.whattodraw.Utils.LocaleHelper;

import org.litepal.LitePalApplication;

public class MyApp extends Application{

    Bundle mySavedData = null;
    private Tracker mTracker;
    private static MyApp instance;


    @Override
    public void onCreate() {
        super.onCreate();
        Shoot.with(this);
        LitePalApplication.initialize(this);
        // getInstance returns null until this line has run.
        instance = this;
        LocaleHelper.onCreate(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Synchronized so that concurrent first callers create only one tracker; every later call
     * returns the cached one.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(R.xml.analytics_tracker);
        }
        return mTracker;
    }
    public static MyApp getInstance() {
        return instance;
    }

    /**
     * Keeps the caller's Bundle reference itself; it starts as null and a later call replaces it.
     */
    public void setSavedData(Bundle data){
        mySavedData = data;
    }
    public Bundle getSavedData(){
        return mySavedData;
    }
}
