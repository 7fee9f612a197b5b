package pririnor.com.br.whattodraw.Utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v7.preference.PreferenceManager;

import java.util.Locale;

import pririnor.com.br.whattodraw.Activitys.SettingsActivity;

/**
 * Keeps the app's language. It is stored where the settings list writes it
 * (SettingsActivity.SETTINGS_LANGUAGE in the default preferences).
 */
public class LocaleHelper {

    /**
     * Applies the stored language at start-up. With none stored the device's locale stays.
     */
    public static void onCreate(Context context) {
        String lang = getLanguage(context);
        if (!lang.equals(Locale.getDefault().getLanguage())) {
            setLocale(context, new Locale(lang));
        }
    }

    /**
     * The stored language, or the device's when none is stored.
     */
    public static String getLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SettingsActivity.SETTINGS_LANGUAGE, Locale.getDefault().getLanguage());
    }

    public static void setLanguage(Context context, String lang, String country) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(SettingsActivity.SETTINGS_LANGUAGE, lang)
                .apply();
        setLocale(context, new Locale(lang, country));
    }

    /**
     * Sets the default locale and updates the resources of the context and of the application.
     */
    private static void setLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        for (Resources res : new Resources[]{context.getResources(), context.getApplicationContext().getResources()}) {
            Configuration config = new Configuration(res.getConfiguration());
            config.setLocale(locale);
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }
}
