/*
 * Exercises SettingsActivity's preference screen, covering the language list, the dark-theme
 * switch, the clear-data entry and the about entry, and how the screen reports back to
 * ChooseActivity. Helpers reach the PreferenceFragmentCompat in settings_container, click
 * preferences by key and answer the latest AlertDialog. They idle the main looper after clicks,
 * because dialog work is posted. On back, the screen finishes with RESULT_OK when the language
 * changed and RESULT_CANCELED when nothing needs reporting; after a theme change it first asks a
 * restart question. A language pick changes the JVM default locale and the theme toggle changes
 * AppCompat's static night mode, so reset restores both after each test.
 */
package pririnor.com.br.whattodraw.Activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.prashantsolanki.secureprefmanager.SecurePrefManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Locale;

import pririnor.com.br.whattodraw.Models.Frase;
import pririnor.com.br.whattodraw.MyApp;
import pririnor.com.br.whattodraw.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * JUnit builds a new instance for every test, so this captures the locale in force before that
     * test changes anything.
     */
    private final Locale device = Locale.getDefault();

    @After
    public void reset() {
        // Both values are static, so without this reset a test that switches them would leak into
        // later tests in the same JVM.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        Locale.setDefault(device);
    }

    private SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private PreferenceFragmentCompat prefs(SettingsActivity activity) {
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    /** Taps the language list and picks the entry at the index in its dialog. */
    private void choose(SettingsActivity activity, int entry) {
        prefs(activity).findPreference(SettingsActivity.SETTINGS_LANGUAGE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs a real row view, built here from the adapter, so the dialog's
        // item listener receives the index as a user tap would deliver it.
        list.performItemClick(list.getAdapter().getView(entry, null, list), entry, entry);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void toggleDarkTheme(SettingsActivity activity) {
        prefs(activity).findPreference(SettingsActivity.SETTINGS_NIGHT_MODE).performClick();
    }

    private void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CharSequence summary(SettingsActivity activity, String key) {
        return prefs(activity).findPreference(key).getSummary();
    }

    private CharSequence title(SettingsActivity activity, String key) {
        return prefs(activity).findPreference(key).getTitle();
    }

    private String firstCard(Activity choose) {
        RecyclerView list = choose.findViewById(R.id.recycler_theme);
        // The layout pass binds the first row so its holder exists, using the same 480 by 4000 box
        // as the launcher tests.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_row)).getText().toString();
    }

    @Test
    public void choosingPortugueseAppliesItAndTheLauncherComesBackInIt() {
        ActivityController<ChooseActivity> launcher = Robolectric.buildActivity(ChooseActivity.class).setup();
        // Starts settings the way a user would, so started.intent is the request the launcher
        // waits on, and SettingsActivity is built from it.
        shadowOf(launcher.get()).clickMenuItem(R.id.action_settings);
        ShadowActivity.IntentForResult started = shadowOf(launcher.get()).getNextStartedActivityForResult();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started.intent).setup().get();
        assertEquals("English", summary(settings, SettingsActivity.SETTINGS_LANGUAGE));

        // Entry 1 is the list item that yields the pt locale checked below.
        choose(settings, 1);

        // The choice applies at once: the default locale, the summary, the titles and the toolbar
        // all change without a recreate.
        assertEquals("pt", Locale.getDefault().getLanguage());
        assertEquals("Português", summary(settings, SettingsActivity.SETTINGS_LANGUAGE));
        assertEquals("Idioma", title(settings, SettingsActivity.SETTINGS_LANGUAGE));
        assertEquals("Tema escuro", title(settings, SettingsActivity.SETTINGS_NIGHT_MODE));
        assertEquals("Limpar dados", title(settings, SettingsActivity.SETTINGS_CACHE));
        assertEquals("Sobre", title(settings, SettingsActivity.SETTINGS_ABOUT));
        assertEquals("Configurações", ((Toolbar) settings.findViewById(R.id.toolbar_settings)).getTitle());
        StringBuilder topics = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseMessaging")) {
            // Each FirebaseMessaging log line is cut at ", topics now" and ended with a bar,
            // leaving only the action and the topic. The expected order is old language topic, old
            // stored version topic ("none" by default), new language topic, then the new version
            // topic, which is also stored under old_version.
            topics.append(item.msg.replaceAll(", topics now.*", "|"));
        }
        assertEquals("unsubscribed from en|unsubscribed from none|subscribed to pt|subscribed to 1.0_pt|", topics.toString());
        assertEquals("1.0_pt", SecurePrefManager.with(settings).get("old_version").defaultValue("none").go());

        // Back after a language change finishes with RESULT_OK. Forwarding the result intent makes
        // the launcher recreate, so after idling, its first card reads in Portuguese.
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        shadowOf(launcher.get()).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Todos os temas", firstCard(launcher.get()));
    }

    @Test
    public void aLanguageChosenBeforeARotationIsStillReported() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        choose(controller.get(), 1);
        // The language change must survive controller.recreate; otherwise back on the new instance
        // would report RESULT_CANCELED.
        SettingsActivity settings = controller.recreate().get();
        settings.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }

    @Test
    public void aRestartedAppAppliesTheStoredLanguage() {
        // commit writes synchronously, so rerunning MyApp.onCreate right after, as on a cold
        // start, reads the stored "pt".
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(SettingsActivity.SETTINGS_LANGUAGE, "pt").commit();
        ((MyApp) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals("Todos os temas", firstCard(Robolectric.buildActivity(ChooseActivity.class).setup().get()));
    }

    @Test
    public void yesOnTheThemeQuestionRestartsTheAppInTheDarkTheme() {
        SettingsActivity settings = open();
        toggleDarkTheme(settings);
        settings.onBackPressed();
        // After the theme toggle, back shows the restart question instead of finishing.
        assertEquals("Restart needed", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText());
        answer(DialogInterface.BUTTON_POSITIVE);
        // Yes replaces the question with a ProgressDialog. The restart is delayed, so idleFor one
        // second lets the posted start run.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChooseActivity.class.getName(), restart.getComponent().getClassName());
        // Masking with both flags ignores any other flags, while requiring both to be set so the
        // restart opens a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class, restart).setup().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The launcher built from the restart intent must resolve windowBackground to its night
        // value, proving the night mode is in effect.
        assertEquals(0xFF121212, choose.getResources().getColor(R.color.windowBackground));
    }

    @Test
    public void confirmingCleanCacheClearsEverythingAndRestarts() {
        SettingsActivity settings = open();
        // Seeds both stores the clear-data entry should wipe: a secure pref value and one saved
        // Frase row.
        SecurePrefManager.with(settings).set("old_version").value("1.0_en").go();
        new Frase().save();

        prefs(settings).findPreference(SettingsActivity.SETTINGS_CACHE).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);

        // Both stores are already empty right after confirming, while the launcher start only
        // appears after the one-second idle.
        assertEquals("none", SecurePrefManager.with(settings).get("old_version").defaultValue("none").go());
        assertTrue(DataSupport.findAll(Frase.class).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(ChooseActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutOpensAboutActivity() {
        SettingsActivity settings = open();
        prefs(settings).findPreference(SettingsActivity.SETTINGS_ABOUT).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelOnTheThemeQuestionStaysAndNoLeavesWithoutResult() {
        SettingsActivity settings = open();
        toggleDarkTheme(settings);
        settings.onBackPressed();
        // Neutral keeps the screen open. Back again then No leaves without a restart, and with no
        // language change the result is RESULT_CANCELED.
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(settings.isFinishing());

        settings.onBackPressed();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
    }

    @Test
    public void noOnTheThemeQuestionStillReportsAChangedLanguage() {
        SettingsActivity settings = open();
        // The language is changed before the toggle, so declining the restart must still report
        // RESULT_OK for the launcher to reload.
        choose(settings, 1);
        toggleDarkTheme(settings);
        settings.onBackPressed();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }

    @Test
    public void backWithNothingChangedJustLeaves() {
        SettingsActivity settings = open();
        settings.onBackPressed();
        // With nothing changed, no dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
    }

    @Test
    public void cancellingCleanCacheClearsNothing() {
        SettingsActivity settings = open();
        SecurePrefManager.with(settings).set("old_version").value("1.0_en").go();
        new Frase().save();
        prefs(settings).findPreference(SettingsActivity.SETTINGS_CACHE).performClick();
        // No leaves both seeded stores as they were.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1.0_en", SecurePrefManager.with(settings).get("old_version").defaultValue("none").go());
        assertEquals(1, DataSupport.findAll(Frase.class).size());
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    public void withNoStoredLanguageTheSummaryNamesTheDevicesLanguage() {
        assertEquals("Português", summary(open(), SettingsActivity.SETTINGS_LANGUAGE));
    }
}
