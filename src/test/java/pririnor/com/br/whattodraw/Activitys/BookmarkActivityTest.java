package pririnor.com.br.whattodraw.Activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.ActionBarContextView;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import pririnor.com.br.whattodraw.Models.Frase;
import pririnor.com.br.whattodraw.InstalledApps;
import pririnor.com.br.whattodraw.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {

    /** Saves phrases as the theme screen does: the theme's title in the language of the moment. */
    private static void save(String... temaAndText) {
        for (int i = 0; i < temaAndText.length; i += 2) {
            Frase f = new Frase();
            f.setTema(temaAndText[i]);
            f.setTipoTema(temaAndText[i].toLowerCase());
            f.setFraseSaved(temaAndText[i + 1]);
            f.save();
        }
    }

    private static void openedBefore(int times) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putInt("numRunInstagram", times).commit();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private BookmarkActivity launch() {
        BookmarkActivity activity = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        idle(100);
        return activity;
    }

    private View row(BookmarkActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_bookmark);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The phrases the list shows, top to bottom. */
    private String shown(BookmarkActivity activity) {
        StringBuilder s = new StringBuilder();
        RecyclerView list = activity.findViewById(R.id.recycler_bookmark);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            s.append(((TextView) row(activity, i).findViewById(R.id.tv_text_row_bookmark)).getText()).append('|');
        }
        return s.toString();
    }

    private void choose(BookmarkActivity activity, int position) {
        ((Spinner) activity.findViewById(R.id.spinnerCustom)).setSelection(position);
        idle(100);
    }

    private String barTitle(BookmarkActivity activity) {
        return ((ActionBarContextView) activity.findViewById(R.id.action_mode_bar)).getTitle().toString();
    }

    /** Taps an item of the contextual bar's menu. */
    private void barItem(BookmarkActivity activity, int id) {
        ActionBarContextView bar = activity.findViewById(R.id.action_mode_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ActionMenuView) {
                ((ActionMenuView) bar.getChildAt(i)).getMenu().performIdentifierAction(id, 0);
            }
        }
        idle(100);
    }

    @Test
    public void listsEachSavedPhraseWithItsThemeAndIcon() {
        save("Western", "A duel", "Terror", "A house");
        BookmarkActivity activity = launch();
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals("A duel|A house|", shown(activity));
        assertEquals("Western", ((TextView) row(activity, 0).findViewById(R.id.tv_theme_row_bookmark)).getText().toString());
        ImageView icon = row(activity, 0).findViewById(R.id.icon_row_bookmark);
        assertEquals(R.drawable.ic_west, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void showsTheEmptyViewWhenNothingIsSaved() {
        BookmarkActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_bookmark).getVisibility());
    }

    @Test
    public void spinnerListsOneThemeAndAllAgain() {
        save("Western", "A duel", "Terror", "A house");
        BookmarkActivity activity = launch();
        choose(activity, 4);
        assertEquals("A house|", shown(activity));
        choose(activity, 0);
        assertEquals("A duel|A house|", shown(activity));
    }

    @Test
    public void sortOrdersRowsByThemeTitle() {
        save("Western", "A duel", "Llama", "A llama", "Terror", "A house");
        BookmarkActivity activity = launch();
        ((Toolbar) activity.findViewById(R.id.toolbar_bookmark)).getMenu().performIdentifierAction(R.id.bookmark_sort, 0);
        assertEquals("A llama|A house|A duel|", shown(activity));
    }

    @Test
    public void longPressStartsTheBarAndTapsToggleTheSelection() {
        save("Western", "A duel", "Terror", "A house");
        BookmarkActivity activity = launch();
        row(activity, 0).performLongClick();
        assertEquals("1", barTitle(activity));
        row(activity, 1).performClick();
        assertEquals("2 selected", barTitle(activity));
        row(activity, 1).performClick();
        assertEquals("1 selected", barTitle(activity));
    }

    @Test
    public void theSelectionAndItsBarSurviveARotation() {
        save("Western", "A duel", "Terror", "A house", "Llama", "A llama");
        ActivityController<BookmarkActivity> controller = Robolectric.buildActivity(BookmarkActivity.class).setup();
        row(controller.get(), 0).performLongClick();
        row(controller.get(), 1).performClick();
        BookmarkActivity activity = controller.recreate().get();
        row(activity, 2).performClick();
        assertEquals("3 selected", barTitle(activity));
    }

    @Test
    public void shareStartsAChooserWithTheSelectedPhrases() {
        save("Western", "A duel", "Terror", "A house");
        BookmarkActivity activity = launch();
        row(activity, 0).performLongClick();
        row(activity, 1).performClick();
        row(activity, 1).performClick();
        barItem(activity, R.id.item_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Check it out these cool drawing suggestions. \n\n'Western'\nA duel"
                + activity.getString(R.string.bookmark_shared_phrase_made_with), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deleteRemovesTheSelectionAndUndoPutsItBackInPlace() {
        save("Western", "A duel", "Terror", "A house", "Western", "A robbery");
        BookmarkActivity activity = launch();
        row(activity, 0).performLongClick();
        row(activity, 2).performClick();
        barItem(activity, R.id.item_delete);
        assertEquals("A house", DataSupport.findAll(Frase.class).get(0).getFraseSaved());
        assertEquals(1, DataSupport.findAll(Frase.class).size());
        assertEquals("A house|", shown(activity));
        activity.findViewById(R.id.snackbar_action).performClick();
        idle(100);
        assertEquals(3, DataSupport.findAll(Frase.class).size());
        assertEquals("A duel|A house|A robbery|", shown(activity));
    }

    @Test
    public void instagramDialogShowsOnTheSixthOpeningAfterItsDelayAndYesOpensTheWebPage() {
        openedBefore(5);
        BookmarkActivity activity = launch();
        assertNull(ShadowDialog.getLatestDialog());
        idle(1500);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://instagram.com/sample_art_account", web.getDataString());
        assertNull(web.getPackage());
    }

    @Test
    public void instagramYesOpensTheAppWhenOneResolvesIt() {
        openedBefore(5);
        InstalledApps.addViewer("com.instagram.android", null, "http");
        BookmarkActivity activity = launch();
        idle(1500);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.instagram.android", started.getPackage());
        assertEquals("http://instagram.com/_u/sample_art_account", started.getDataString());
    }

    @Test
    public void noInstagramDialogOnOtherOpenings() {
        openedBefore(6);
        launch();
        idle(1500);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void spinnerFindsPhrasesSavedUnderThePortugueseTitle() {
        save("Faroeste", "Um duelo", "Terror", "A house");
        BookmarkActivity activity = launch();
        choose(activity, 5);
        assertEquals("Um duelo|", shown(activity));
    }

    @Test
    public void themeWithNoPhrasesKeepsTheListToastsAndSetsTheSpinnerBack() {
        save("Western", "A duel", "Terror", "A house");
        BookmarkActivity activity = launch();
        choose(activity, 4);
        choose(activity, 6);
        assertEquals("No saved phrases for Llama.", ShadowToast.getTextOfLatestToast());
        assertEquals(4, ((Spinner) activity.findViewById(R.id.spinnerCustom)).getSelectedItemPosition());
        assertEquals("A house|", shown(activity));
    }

    @Test
    public void selectAllSelectsEveryRowThenJustTheFirst() {
        save("Western", "A duel", "Terror", "A house", "Llama", "A llama");
        BookmarkActivity activity = launch();
        row(activity, 1).performLongClick();
        barItem(activity, R.id.item_select_all);
        assertEquals("3 selected", barTitle(activity));
        assertTrue(row(activity, 0).isSelected() && row(activity, 2).isSelected());
        barItem(activity, R.id.item_select_all);
        assertEquals("1 selected", barTitle(activity));
        assertTrue(row(activity, 0).isSelected());
        assertFalse(row(activity, 1).isSelected() || row(activity, 2).isSelected());
    }

    @Test
    public void deletingAWholeThemeReturnsToAllAndUndoBringsItBack() {
        save("Western", "A duel", "Terror", "A house", "Western", "A robbery");
        BookmarkActivity activity = launch();
        choose(activity, 5);
        row(activity, 0).performLongClick();
        barItem(activity, R.id.item_select_all);
        barItem(activity, R.id.item_delete);
        assertEquals(0, ((Spinner) activity.findViewById(R.id.spinnerCustom)).getSelectedItemPosition());
        assertEquals("A house|", shown(activity));
        activity.findViewById(R.id.snackbar_action).performClick();
        idle(100);
        assertEquals(3, DataSupport.findAll(Frase.class).size());
        assertEquals("A house|A duel|A robbery|", shown(activity));
    }
}
