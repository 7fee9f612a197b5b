/*
 * Tests ThemeActivity, opened for the theme given by the "numero" extra. It covers how the
 * settings dialog selects random phrases, pre-made phrases or both, and a difficulty, and how the
 * back and heart buttons behave. It also checks which themes "All themes" draws from and what
 * survives rotation. open keeps the controller in screen, so view, tap and phrase always act on
 * the current instance, even after recreate. Random phrases are matched against regexes built from
 * the theme's string arrays.
 */
package pririnor.com.br.whattodraw.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.prashantsolanki.secureprefmanager.SecurePrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import pririnor.com.br.whattodraw.Models.Frase;
import pririnor.com.br.whattodraw.R;
import pririnor.com.br.whattodraw.Utils.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    /**
     * Assigned by open and replaced by each later open; recreate swaps the activity inside it, so
     * helpers always read through screen.get.
     */
    private ActivityController<ThemeActivity> screen;

    private ThemeActivity open(int numero) {
        Intent intent = new Intent(getApplication(), ThemeActivity.class).putExtra("numero", numero);
        screen = Robolectric.buildActivity(ThemeActivity.class, intent).setup();
        return screen.get();
    }

    private View view(int id) {
        return screen.get().findViewById(id);
    }

    private void tap(int id) {
        view(id).performClick();
    }

    /** Opens the settings dialog and taps the given views of it in order. */
    private Dialog dialog(int... taps) {
        tap(R.id.buttonConfig);
        return tap(ShadowDialog.getLatestDialog(), taps);
    }

    private Dialog tap(Dialog dialog, int... taps) {
        for (int id : taps) {
            dialog.findViewById(id).performClick();
        }
        return dialog;
    }

    /** Whether the radios are enabled, then the checked views. */
    private String state(Dialog dialog) {
        // Entry names come from getResourceEntryName, giving strings such as "disabled
        // radioButtonHard" that are compared as a whole.
        String state = dialog.findViewById(R.id.radioButtonEasy).isEnabled() ? "enabled" : "disabled";
        for (int id : new int[]{R.id.radioButtonEasy, R.id.radioButtonMedium, R.id.radioButtonHard,
                R.id.checkDialogBoxFraseAleatoria, R.id.checkDialogBoxFrasesPreDeterminadas}) {
            if (((CompoundButton) dialog.findViewById(id)).isChecked()) {
                state += " " + getApplication().getResources().getResourceEntryName(id);
            }
        }
        return state;
    }

    private String phrase() {
        return ((TextView) view(R.id.Phrase)).getText().toString();
    }

    private String newPhrase() {
        tap(R.id.buttonNewPhrase);
        return phrase();
    }

    private int image(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    private List<String> array(int id) {
        return Arrays.asList(getApplication().getResources().getStringArray(id));
    }

    private String any(int id) {
        // Quotes each array entry and joins them with bars inside parentheses, so characters such
        // as '.' or '?' in an entry match literally; {"A", "B.C"} becomes (\QA\E|\QB.C\E).
        return array(id).stream().map(Pattern::quote).collect(Collectors.joining("|", "(", ")"));
    }

    private int prompts(View view) {
        // Counts every view whose class name ends with $PromptView, recursing through ViewGroup
        // children to cover the whole tree.
        int n = view.getClass().getName().endsWith("$PromptView") ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += prompts(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }

    @Test
    public void newPhraseFollowsTheChosenKinds() {
        open(5);
        // A Medium random phrase is a name, an object, then an action and a target, ending with a
        // period.
        String medium = any(R.array.nomeFaroeste) + ", " + any(R.array.objetoFaroeste) + ", "
                + any(R.array.acaoFaroeste) + " " + any(R.array.alvoFaroeste) + "\\.";
        List<String> preMade = array(R.array.frasePreFeitaFaroeste);
        // The random box starts unchecked, so this selects random Medium phrases only. The next
        // dialog unchecks random and checks pre-made.
        dialog(R.id.checkDialogBoxFraseAleatoria, R.id.radioButtonMedium, R.id.btOkDialog);
        assertTrue(newPhrase().matches(medium));
        dialog(R.id.checkDialogBoxFraseAleatoria, R.id.checkDialogBoxFrasesPreDeterminadas, R.id.btOkDialog);
        assertTrue(preMade.contains(newPhrase()));

        // Checking random again leaves both kinds on. Across 40 draws both must appear, so kinds
        // ends up holding true and false.
        dialog(R.id.checkDialogBoxFraseAleatoria, R.id.btOkDialog);
        Set<Boolean> kinds = new HashSet<>();
        for (int i = 0; i < 40; i++) {
            String shown = newPhrase();
            assertTrue(shown, preMade.contains(shown) || shown.matches(medium));
            kinds.add(preMade.contains(shown));
        }
        assertEquals(2, kinds.size());
    }

    @Test
    public void newPhraseWithNeitherKindWarns() {
        ThemeActivity activity = open(5);
        // With neither kind checked by default, tapping keeps the current phrase and shows the
        // warning toast.
        assertEquals(phrase(), newPhrase());
        assertEquals(activity.getString(R.string.theme_activity_choose_at_least_one_phrase), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsDialogStoresItsChoicesOnOkOnly() {
        open(1);
        Dialog dialog = dialog();
        // Defaults: the radios are disabled until random is checked, Hard is preselected, and
        // neither box is checked.
        assertEquals("disabled radioButtonHard", state(dialog));
        tap(dialog, R.id.checkDialogBoxFraseAleatoria);
        assertEquals("enabled radioButtonHard checkDialogBoxFraseAleatoria", state(dialog));
        String chosen = state(tap(dialog, R.id.radioButtonEasy, R.id.checkDialogBoxFrasesPreDeterminadas));
        assertEquals("enabled radioButtonEasy checkDialogBoxFraseAleatoria checkDialogBoxFrasesPreDeterminadas", chosen);
        tap(dialog, R.id.btOkDialog);

        open(1);
        // Changes closed with Cancel must not be stored, so the next open still shows the choices
        // saved by OK.
        dialog(R.id.radioButtonMedium, R.id.checkDialogBoxFraseAleatoria, R.id.buttonCancel);
        open(1);
        assertEquals(chosen, state(dialog()));
    }

    @Test
    public void backRestoresThePhraseBeforeTheLastClick() {
        open(2);
        screen.pause().resume();
        // Before any phrase is generated, the heart stays INVISIBLE even after a pause and resume.
        assertEquals(View.INVISIBLE, view(R.id.img_theme_bookmark).getVisibility());
        dialog(R.id.checkDialogBoxFraseAleatoria, R.id.btOkDialog);
        String first = newPhrase();
        // Back stays hidden after the first phrase and appears once an earlier phrase exists.
        // Tapping it restores that phrase and hides it again, so one step is kept.
        assertEquals(View.GONE, view(R.id.img_theme_back).getVisibility());
        newPhrase();
        assertEquals(View.VISIBLE, view(R.id.img_theme_back).getVisibility());
        tap(R.id.img_theme_back);
        assertEquals(first, phrase());
        assertEquals(View.GONE, view(R.id.img_theme_back).getVisibility());
    }

    @Test
    public void heartSavesAndDeletesTheShownPhrase() {
        open(4);
        tap(R.id.img_theme_bookmark);
        // Tapping the heart with no generated phrase shows the error toast and saves nothing.
        assertEquals("Ocorreu um problema. Tente de novo", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DataSupport.findAll(Frase.class).size());

        dialog(R.id.checkDialogBoxFrasesPreDeterminadas, R.id.btOkDialog);
        String shown = newPhrase();
        tap(R.id.img_theme_bookmark);
        List<Frase> saved = DataSupport.findAll(Frase.class);
        assertEquals(1, saved.size());
        // The saved row holds the shown phrase, the theme title and the type string; for numero 4
        // these are "Terror" and "terror".
        assertEquals(Arrays.asList(shown, "Terror", "terror"),
                Arrays.asList(saved.get(0).getFraseSaved(), saved.get(0).getTema(), saved.get(0).getTipoTema()));
        assertEquals(R.drawable.ic_heart_red, image(R.id.img_theme_bookmark));

        tap(R.id.img_theme_bookmark);
        assertEquals(0, DataSupport.findAll(Frase.class).size());
        assertEquals(R.drawable.ic_heart_grey, image(R.id.img_theme_bookmark));
    }

    @Test
    public void allThemesDrawsFromFreeAndBoughtThemesOnly() {
        // Only the Egypt and War SKUs are stored as bought. 150 pre-made draws must avoid the
        // other four paid arrays yet include free Cartoon phrases and both bought themes.
        SecurePrefManager.with(getApplication()).set(Constant.SKU_EGYPT).value(true).go();
        SecurePrefManager.with(getApplication()).set(Constant.SKU_WAR).value(true).go();
        open(0);
        dialog(R.id.checkDialogBoxFrasesPreDeterminadas, R.id.btOkDialog);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 150; i++) {
            shown.add(newPhrase());
        }
        for (int locked : new int[]{R.array.frasePreFeitaNoir, R.array.frasePreFeitaGrecoRomanEmpire,
                R.array.frasePreFeitaSuperHeroes, R.array.frasePreFeitaFantasia}) {
            assertTrue(Collections.disjoint(shown, array(locked)));
        }
        assertFalse(Collections.disjoint(shown, array(R.array.frasePreFeitaCartoon)));
        assertFalse(Collections.disjoint(shown, array(R.array.frasePreFeitaAncientEgyptMythology)));
        assertFalse(Collections.disjoint(shown, array(R.array.frasePreFeitaWarfare)));
    }

    @Test
    public void phraseAndHeartSurviveRotationAndPauseResume() {
        open(3);
        dialog(R.id.checkDialogBoxFraseAleatoria, R.id.btOkDialog);
        String shown = newPhrase();

        // recreate must restore the shown phrase. The heart is then tapped, and both phrase and
        // red heart must survive a second recreate and a pause and resume.
        screen.recreate();
        assertEquals(shown, phrase());
        tap(R.id.img_theme_bookmark);
        Frase saved = DataSupport.findAll(Frase.class).get(0);
        assertEquals(Arrays.asList(shown, "Cyberpunk and Space", "sciFi"),
                Arrays.asList(saved.getFraseSaved(), saved.getTema(), saved.getTipoTema()));
        screen.recreate();
        assertEquals(shown, phrase());
        assertEquals(R.drawable.ic_heart_red, image(R.id.img_theme_bookmark));
        screen.pause().resume();
        assertEquals(shown, phrase());
        assertEquals(R.drawable.ic_heart_red, image(R.id.img_theme_bookmark));
    }

    @Test
    public void toolbarFollowsTheThemeNumber() {
        open(12);
        // numero 12 selects the ilustra_egito toolbar image and the matching title.
        assertEquals(R.drawable.ilustra_egito, image(R.id.imagem_toolbar));
        assertEquals("Ancient Egypt Mythology", ((TextView) view(R.id.theme_title)).getText().toString());
    }

    @Test
    public void hintsShowOnce() {
        // Each visit opens a new activity. The first shows three prompts after 800 ms and the
        // second none, so whether hints were shown is remembered between activities.
        for (int visit = 1; visit <= 2; visit++) {
            ThemeActivity activity = open(6);
            dialog(R.id.checkDialogBoxFraseAleatoria, R.id.btOkDialog);
            newPhrase();
            newPhrase();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
            assertEquals(visit == 1 ? 3 : 0, prompts(activity.getWindow().getDecorView()));
        }
    }
}
