/*
 * Shows the app's settings screen. The activity hosts a preference fragment, reports an analytics
 * screen view, and on leaving compares the night-mode and language preferences with the values it
 * saw on opening. The nested fragment loads the preference layout and keeps the language summary
 * current. It also clears stored data on request and, while resumed, handles a language change by
 * moving push-notification topic subscriptions, applying the locale and relabelling every
 * preference. Both classes use the same default SharedPreferences, so a value the fragment saves
 * is what onBackPressed later reads. A changed language is reported to the caller with RESULT_OK
 * instead of a plain back.
 */
package pririnor.com.br.whattodraw.Activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.preference.PreferenceScreen;
import android.support.v14.preference.SwitchPreference;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.messaging.FirebaseMessaging;
import com.prashantsolanki.secureprefmanager.SecurePrefManager;
import com.prashantsolanki.secureprefmanager.SecurePrefManagerInit;

import pririnor.com.br.whattodraw.Models.Frase;
import pririnor.com.br.whattodraw.MyApp;
import pririnor.com.br.whattodraw.R;
import pririnor.com.br.whattodraw.Utils.LocaleHelper;
import pririnor.com.br.whattodraw.Utils.UtilsLibrary;

import org.litepal.crud.DataSupport;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Keys usadas no SharedPreferences das configurações.
     */
    public static final String SETTINGS_CACHE = "clean_cache";
    public static final String SETTINGS_LANGUAGE = "app_language";
    public static final String SETTINGS_NIGHT_MODE = "night_mode";
    public static final String SETTINGS_UPDATE = "app_update";
    public static final String SETTINGS_ABOUT = "about";
    @BindView(R.id.toolbar_settings)
    Toolbar mToolbarSettings;
    /**
     * Default SharedPreferences of the app, the same store the preference fragment writes to;
     * onBackPressed reads it again to get the values after editing.
     */
    SharedPreferences sharedPreferences;
    private Tracker mTracker;
    private boolean nightTheme;
    private String lingua;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        MyApp application = (MyApp) getApplication();
        mTracker = application.getDefaultTracker();

        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace swaps out whatever fragment sits in settings_container, including one restored
        // after recreation, so only one PrefsFragment is shown; commit is queued, not run
        // immediately.
        fragmentManager.beginTransaction().replace(R.id.settings_container, new PrefsFragment()).commit();
        setupToolBar();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Baseline values read when the screen first opens and kept across recreation.
        // onBackPressed compares the current preferences against them to detect changes made on
        // this screen.
        nightTheme = savedInstanceState != null ? savedInstanceState.getBoolean(SETTINGS_NIGHT_MODE) : sharedPreferences.getBoolean(SETTINGS_NIGHT_MODE, false);
        lingua = savedInstanceState != null ? savedInstanceState.getString(SETTINGS_LANGUAGE) : sharedPreferences.getString(SETTINGS_LANGUAGE, "");

        // Prepares the encrypted preference store that PrefsFragment reaches through
        // SecurePrefManager.with for the cache reset and the stored notification topic; the
        // fragment runs the same initializer in its own onCreate.
        new SecurePrefManagerInit.
                Initializer(this.getApplicationContext())
                .useEncryption(true)
                .initialize();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the opening baseline, not the current preference values, so after a rotation
        // onBackPressed still compares against what the screen started with.
        outState.putBoolean(SETTINGS_NIGHT_MODE, nightTheme);
        outState.putString(SETTINGS_LANGUAGE, lingua);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("Tela Settings");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Inicializa a {@link Toolbar}.
     */
    private void setupToolBar() {

        setSupportActionBar(mToolbarSettings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.action_settings));
        // The toolbar up arrow goes through onBackPressed so it gets the same theme and language
        // checks as the system back key.
        mToolbarSettings.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Current values after editing; the defaults match those used for the baseline in
        // onCreate, so a key that is still unset reads as unchanged.
        boolean newTheme = sharedPreferences.getBoolean(SETTINGS_NIGHT_MODE, false);
        final String novaLingua = sharedPreferences.getString(SETTINGS_LANGUAGE, "");
        // A changed theme takes precedence: the dialog is shown and the language check moves into
        // its negative button. Example: opened with night mode false, switched on, then back gives
        // true versus false and the dialog appears even if the language also changed.
        if (nightTheme != newTheme) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
            dialog.setTitle(R.string.dialog_theme_title)
                    .setMessage(R.string.dialog_theme_message)
                    .setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The yes button only shows the UtilsLibrary progress dialog with the
                            // restarting texts; it neither finishes nor sets a result here.
                            UtilsLibrary.showProgress(SettingsActivity.this, getString(R.string.dialog_wait), getString(R.string.dialog_restarting));
                        }
                    })
                    .setNeutralButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Cancel closes the dialog and keeps the user on the settings screen.
                            dialogInterface.dismiss();

                        }
                    })
                    .setNegativeButton(getString(R.string.bookmark_delete_no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Declining the restart still leaves the screen: RESULT_OK when the
                            // language differs from the baseline, otherwise the normal back.
                            if (!lingua.equals(novaLingua)) {
                                Intent intent = getIntent();
                                // Returns the launching intent with RESULT_OK, so a caller that
                                // started this screen for a result learns the language changed.
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                // SettingsActivity.super is needed inside the anonymous listener
                                // to reach AppCompatActivity.onBackPressed instead of this
                                // override, which would show the dialog again.
                                SettingsActivity.super.onBackPressed();
                            }

                        }
                    });
            dialog.create();
            dialog.show();

        } else if (!lingua.equals(novaLingua)) {
            Intent intent = getIntent();
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Nothing changed: ordinary back navigation without a result.
            super.onBackPressed();
        }

    }

    /**
     * Preference list shown inside the activity; it also listens to the shared preferences for
     * language changes between onResume and onPause.
     */
    public static class PrefsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Host context stored in onAttach; onCreate and the listeners use it, which works because
         * onAttach runs before onCreate.
         */
        Context context;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The findPreference lookups below depend on R.xml.preferences defining keys equal to
            // the SETTINGS_ constants.
            addPreferencesFromResource(R.xml.preferences);

            Preference cleanCache = findPreference(SETTINGS_CACHE);
            cleanCache.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    showDialogCache();
                    // Returning false reports the click as not consumed to the preference
                    // framework, after the dialog has been shown.
                    return false;
                }
            });

            ListPreference languagePref = (ListPreference) findPreference(SETTINGS_LANGUAGE);
            // getEntry is null when the stored value matches none of the entry values, such as
            // before a language was ever picked.
            CharSequence currText = languagePref.getEntry();
            if (currText == null) {
                String lang = LocaleHelper.getLanguage(context);
                String[] lingua = context.getResources().getStringArray(R.array.settings_language_entries);
                // The fallback picks a label from the entries array by position: index 1 when
                // LocaleHelper reports pt, otherwise index 0. Example: a device in pt with no
                // saved choice shows the second entry.
                if (lang.equals("pt"))
                    currText = lingua[1];
                else
                    currText = lingua[0];
            }
            languagePref.setSummary(currText);

            Preference about = findPreference(SETTINGS_ABOUT);
            about.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    startActivity(new Intent(context, AboutActivity.class));

                    // The tracker comes from the application singleton because this static nested
                    // class cannot reach the activity's mTracker.
                    Tracker mTracker = MyApp.getInstance().getDefaultTracker();
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Ação")
                            .setAction("About").build());

                    return false;
                }
            });

            new SecurePrefManagerInit.
                    Initializer(MyApp.getInstance().getApplicationContext())
                    .useEncryption(true)
                    .initialize();
        }

        @Override
        public void onCreatePreferences(Bundle bundle, String s) {

        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            this.context = context;
        }

        public static PrefsFragment newInstance() {
            return new PrefsFragment();

        }

        /**
         * Asks before wiping stored data; only the positive button acts, the negative one just
         * lets the dialog close.
         */
        public void showDialogCache() {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
            dialog.setTitle(R.string.dialog_preference_cache_title)
                    .setMessage(R.string.dialog_preference_cache_message)
                    .setPositiveButton(R.string.dialog_preference_cache_positive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Tracker mTracker = MyApp.getInstance().getDefaultTracker();
                            mTracker.send(new HitBuilders.EventBuilder()
                                    .setCategory("Ação")
                                    .setAction("Clean Cache").build());
                            // Clears every entry in the encrypted store, including the old_version
                            // topic name that onSharedPreferenceChanged reads, then deletes all
                            // Frase rows through LitePal before the restarting progress dialog is
                            // shown.
                            SecurePrefManager.with(context).clear().confirm();
                            DataSupport.deleteAll(Frase.class);
                            UtilsLibrary.showProgress(context, context.getString(R.string.dialog_wait), context.getString(R.string.dialog_restarting));

                        }
                    })
                    .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {


                        }
                    });
            dialog.create();
            dialog.show();
        }

        /**
         * Re-reads every title, summary and entry list from string and array resources, plus the
         * toolbar title, so after LocaleHelper.setLanguage the visible text is rebuilt from
         * resources rather than left as first loaded; the language summary is taken from getEntry
         * after the entries are reset.
         */
        private void updateUI() {
            ListPreference languagePref = (ListPreference) findPreference(SETTINGS_LANGUAGE);
            SwitchPreference switchPreference = (SwitchPreference) findPreference(SETTINGS_NIGHT_MODE);
            CheckBoxPreference checkBoxPreference = (CheckBoxPreference) findPreference(SETTINGS_UPDATE);
            Preference preference = findPreference(SETTINGS_CACHE);
            PreferenceScreen preferenceScreen = (PreferenceScreen) findPreference(SETTINGS_ABOUT);

            languagePref.setEntries(R.array.settings_language_entries);
            languagePref.setEntryValues(R.array.settings_language_values);
            languagePref.setTitle(R.string.settings_language_title);

            languagePref.setSummary(languagePref.getEntry());


            switchPreference.setTitle(R.string.settings_dark_theme_title);
            switchPreference.setSummary(R.string.settings_dark_theme_text);

            checkBoxPreference.setTitle(R.string.settings_app_update_title);
            checkBoxPreference.setSummary(R.string.settings_app_update_text);

            preference.setTitle(R.string.settings_clean_cache_title);
            preference.setSummary(R.string.settings_clean_cache_text);

            preferenceScreen.setTitle(R.string.settings_about_title);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.action_settings);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only the language key is handled; night mode and the other preferences are simply
            // stored by the framework.
            if (key.equals(SETTINGS_LANGUAGE)) {
                ListPreference languagePref = (ListPreference) findPreference(key);
                CharSequence currText = languagePref.getEntry();
                String lang = languagePref.getValue();
                // The topic name joins app version and language value. Example: version 2.0 and
                // value pt give the topic 2.0_pt.
                String appVersion = UtilsLibrary.getAppVersion(context)+"_"+lang;
                // The previous topic must be read before the new one is written so it can be
                // unsubscribed; when nothing was stored yet, the default none is what gets
                // unsubscribed.
                String oldVersion = SecurePrefManager.with(context).get("old_version")
                        .defaultValue("none")
                        .go();
                SecurePrefManager.with(context).set("old_version")
                        .value(appVersion)
                        .go();
                Log.d("Settings", "onSharedPreferenceChanged: " + appVersion);
                Log.d("Settings", "onSharedPreferenceChanged: " + oldVersion);
                String country;
                // Value pt moves the language topic to pt and sets country BR; any other value
                // moves it to en with country US. Both branches leave the old version topic and
                // join the new one.
                if (lang.equals("pt")) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("en");
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(oldVersion);
                    FirebaseMessaging.getInstance().subscribeToTopic("pt");
                    FirebaseMessaging.getInstance().subscribeToTopic(appVersion);
                    country = "BR";
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(oldVersion);
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("pt");

                    FirebaseMessaging.getInstance().subscribeToTopic(appVersion);
                    FirebaseMessaging.getInstance().subscribeToTopic("en");
                    country = "US";
                }
                // currText was read before the locale change, so this is the label from the
                // previous resources; updateUI below resets it from the reloaded entries.
                languagePref.setSummary(currText);
                LocaleHelper.setLanguage(context, lang, country);
                updateUI();
            }

        }

        @Override
        public void onResume() {
            super.onResume();
            // Registered here and removed in onPause, so onSharedPreferenceChanged only runs while
            // this fragment is in the foreground.
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onPause();
        }
    }
}
