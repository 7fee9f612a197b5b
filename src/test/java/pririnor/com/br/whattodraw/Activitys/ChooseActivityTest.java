/*
 * Drives the ChooseActivity launcher screen under Robolectric and checks its theme list, purchase
 * locks, reveal panel, share and rate buttons, and the settings round trip. Each test builds a
 * fresh activity, either through launch or through its own controller. Cards are reached in the
 * recycler_theme list through card, and a card's lock is read from whether its img_buy_tag view is
 * visible. Started screens are read back with getNextStartedActivity, which hands out the queued
 * intents one at a time in start order. Purchases are simulated either by calling
 * onProductPurchased directly or by writing the SKU flag into SecurePrefManager before launch.
 */
package pririnor.com.br.whattodraw.Activitys;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.prashantsolanki.secureprefmanager.SecurePrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import pririnor.com.br.whattodraw.InstalledApps;
import pririnor.com.br.whattodraw.R;
import pririnor.com.br.whattodraw.Utils.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseActivityTest {

    /**
     * Adapter positions of the paid themes, in the same order as the locked titles expected by the
     * first test; bothBundlesUnlockAllSixPaidThemes walks through them.
     */
    private static final int[] PAID = {8, 9, 10, 11, 12, 13};

    private ChooseActivity launch() {
        // setup runs the whole create-to-visible lifecycle, so the list and the toolbar menu
        // already exist when the helpers below use them.
        return Robolectric.buildActivity(ChooseActivity.class).setup().get();
    }

    private View card(ChooseActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_theme);
        // Scrolling, then measuring and laying out in a tall 480 by 4000 box, makes the
        // RecyclerView bind a holder for the position. Without this layout pass,
        // findViewHolderForAdapterPosition returns null for an unbound row and the itemView access
        // throws.
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean locked(ChooseActivity activity, int position) {
        // A card counts as locked only when img_buy_tag is VISIBLE; INVISIBLE and GONE both read
        // as unlocked.
        return card(activity, position).findViewById(R.id.img_buy_tag).getVisibility() == View.VISIBLE;
    }

    private void assertOpensTheme(ChooseActivity activity, int position) {
        card(activity, position).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), started.getComponent().getClassName());
        // The -1 default makes a missing "numero" extra fail, instead of matching position 0 by
        // chance.
        assertEquals(position, started.getIntExtra("numero", -1));
    }

    private void clickMenu(ChooseActivity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar_theme);
        // Calls onOptionsItemSelected directly with the toolbar's own MenuItem, so the id must be
        // inflated into toolbar_theme or findItem returns null.
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(id));
    }

    @Test
    public void listsAllThemesAndThirteenThemesWithTheSixPaidOnesLocked() {
        ChooseActivity activity = launch();
        RecyclerView list = activity.findViewById(R.id.recycler_theme);
        // 14 items: the "All themes" card at position 0 plus 13 themes.
        assertEquals(14, list.getAdapter().getItemCount());
        StringBuilder lockedTitles = new StringBuilder();
        for (int i = 0; i < 14; i++) {
            if (locked(activity, i)) {
                // Each locked title is followed by a bar, so the expected string lists the locked
                // themes in position order and ends with '|'.
                lockedTitles.append(((TextView) card(activity, i).findViewById(R.id.txt_row)).getText()).append('|');
            }
        }
        assertEquals("All themes", ((TextView) card(activity, 0).findViewById(R.id.txt_row)).getText().toString());
        assertEquals("Noir|Greco-Roman Mythology|Super Heroes|Fantasy|Ancient Egypt Mythology|Warfare|", lockedTitles.toString());
    }

    @Test
    public void tappingAFreeCardOpensItsTheme() {
        assertOpensTheme(launch(), 5);
    }

    @Test
    public void lockedCardStartsThePurchaseAndOpensOnlyOnceThePurchaseIsRecorded() {
        ChooseActivity activity = launch();
        card(activity, 8).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A locked card starts no screen. It shows the choose_billing_error toast formatted with
        // 0, and the card stays locked.
        assertEquals(activity.getString(R.string.choose_billing_error, 0), ShadowToast.getTextOfLatestToast());
        assertTrue(locked(activity, 8));

        // Recording SKU_NOIR must rebind card 8 as unlocked while card 9 stays locked, showing
        // that one SKU unlocks only its own card.
        activity.onProductPurchased(Constant.SKU_NOIR, null);
        assertTrue(!locked(activity, 8) && locked(activity, 9));
        assertOpensTheme(activity, 8);
    }

    @Test
    public void aPurchaseRecordedBeforeTheStartShowsTheCardBought() {
        // The flag is written before launch, so the activity has to read stored purchases while it
        // builds the list, not only react to onProductPurchased.
        SecurePrefManager.with(RuntimeEnvironment.getApplication()).set(Constant.SKU_WAR).value(true).go();
        ChooseActivity activity = launch();
        assertTrue(!locked(activity, 13) && locked(activity, 12));
        assertOpensTheme(activity, 13);
    }

    @Test
    public void bothBundlesUnlockAllSixPaidThemes() {
        for (String bundle : new String[]{Constant.SKU_ALL_SIX, Constant.SKU_ALL}) {
            // Clears the secure prefs before each bundle, so the second iteration cannot pass on
            // the first bundle's flag.
            SecurePrefManager.with(RuntimeEnvironment.getApplication()).clear().confirm();
            ChooseActivity activity = launch();
            activity.onProductPurchased(bundle, null);
            for (int position : PAID) {
                // The message names the bundle and the position, so a failure shows which
                // combination stayed locked.
                assertTrue(bundle + " " + position, !locked(activity, position));
            }
        }
    }

    @Test
    public void revealPanelTogglesAndItsButtonsOpenTheScreensAndTheInvitation() {
        ChooseActivity activity = launch();
        View panel = activity.findViewById(R.id.reveal_items);
        // The first menu click shows the panel and reveal_invisible hides it. The two further
        // clicks show it and hide it again, proving the menu item toggles rather than only
        // opening.
        clickMenu(activity, R.id.action_reveal);
        assertEquals(View.VISIBLE, panel.getVisibility());
        activity.findViewById(R.id.reveal_invisible).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        clickMenu(activity, R.id.action_reveal);
        clickMenu(activity, R.id.action_reveal);
        assertEquals(View.GONE, panel.getVisibility());

        int[] buttons = {R.id.suggest_img_btn, R.id.support_img_btn, R.id.about_img_btn, R.id.bookmark_img_btn};
        Class<?>[] screens = {FeedbackActivity.class, SupportMeActivity.class, AboutActivity.class, BookmarkActivity.class};
        // buttons and screens are paired by index; adding a button needs its screen at the same
        // index.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        activity.findViewById(R.id.invite_img_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The invitation is wrapped in a chooser, and the actual send intent travels in
        // EXTRA_INTENT.
        Intent invite = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, invite.getAction());
        assertEquals("text/plain", invite.getType());
        // Only checks that the text contains the store details path with the package id, so
        // rewording or translating the message still passes.
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=pririnor.com.br.whattodraw"));
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebPage() {
        ChooseActivity activity = launch();
        activity.findViewById(R.id.rate_img_btn).performClick();
        // With activity checking off, Robolectric accepts any intent, so the first tap takes the
        // market-scheme path.
        assertEquals("market://details?id=pririnor.com.br.whattodraw", shadowOf(activity).getNextStartedActivity().getDataString());

        InstalledApps.addViewer("browser.example", null, "https");
        // With a viewer registered for the https scheme and checkActivities on, an intent that no
        // activity resolves fails to start. The rate button must then fall back to the https store
        // page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.rate_img_btn).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=pririnor.com.br.whattodraw",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void settingsOpensForAResultAndAChangedLanguageRecreatesTheLauncher() {
        // Keeps the controller because a recreate swaps the activity it returns; controller.get is
        // compared before and after.
        ActivityController<ChooseActivity> controller = Robolectric.buildActivity(ChooseActivity.class).setup();
        ChooseActivity activity = controller.get();
        clickMenu(activity, R.id.action_settings);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());

        // A cancelled result must leave the same instance in place.
        shadowOf(activity).receiveResult(settings, ChooseActivity.RESULT_CANCELED, null);
        assertEquals(activity, controller.get());
        shadowOf(activity).receiveResult(settings, ChooseActivity.RESULT_OK, settings);
        // A RESULT_OK result makes the launcher recreate, and the recreation is posted, so the
        // main looper is idled before the instances are compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(activity, controller.get());
    }
}
