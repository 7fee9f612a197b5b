/*
 * Checks that each SupportMeActivity card starts an ACTION_VIEW intent for its page, and that
 * card_facebook falls back to an https address when only a web viewer resolves. It also checks
 * that the support_image_society6 image depends on the locale. The open helper clicks a card and
 * returns the data string of the next started intent. assertSociety6CardShows waits for the image
 * to load, then compares its pixels with the expected drawable.
 */
package pririnor.com.br.whattodraw.Activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pririnor.com.br.whattodraw.InstalledApps;
import pririnor.com.br.whattodraw.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SupportMeActivityTest {

    private SupportMeActivity launch() {
        return Robolectric.buildActivity(SupportMeActivity.class).setup().get();
    }

    private String open(SupportMeActivity activity, int card) {
        activity.findViewById(card).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Every card is expected to start a plain VIEW intent; only the data string differs.
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started.getDataString();
    }

    /** Glide decodes on its own threads and posts the result to the main looper. */
    private void assertSociety6CardShows(SupportMeActivity activity, int icon) throws InterruptedException {
        ImageView image = activity.findViewById(R.id.support_image_society6);
        // Polls up to 100 times, 50 ms apart (about five seconds), idling the main looper each
        // time so the posted image can be set. If it never arrives, getDrawable stays null and the
        // cast below throws.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // getCurrent must yield a GlideBitmapDrawable for the cast. sameAs compares size, config
        // and pixels, so the icon must decode to the same bitmap.
        Bitmap shown = ((GlideBitmapDrawable) image.getDrawable().getCurrent()).getBitmap();
        assertTrue(shown.sameAs(BitmapFactory.decodeResource(activity.getResources(), icon)));
    }

    @Test
    public void eachCardOpensItsPage() throws InterruptedException {
        SupportMeActivity activity = launch();
        assertEquals("https://society6.com/example_account", open(activity, R.id.card_society6));
        // With activity checking off, the app-scheme address is accepted here; the next test turns
        // checking on to force the web address.
        assertEquals("fb://page/123456789012345", open(activity, R.id.card_facebook));
        assertEquals("https://example_account.tumblr.com", open(activity, R.id.card_tumblr));
        assertEquals("https://www.redbubble.com/people/example_account", open(activity, R.id.card_redbubble));
        assertSociety6CardShows(activity, R.drawable.icone_s6);
    }

    @Test
    public void facebookCardOpensTheSiteWithoutTheApp() throws Exception {
        SupportMeActivity activity = launch();
        InstalledApps.addViewer("browser.example", null, "https");
        // Only an https viewer is registered, so with checking on the app-scheme intent cannot
        // resolve and the card must switch to the https page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        assertEquals("https://www.facebook.com/example_account", open(activity, R.id.card_facebook));
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    public void inBrazilianPortugueseTheSociety6CardShowsTheColab55Icon() throws InterruptedException {
        // Under pt-rBR the same image view must show icone_colab55 instead of icone_s6.
        assertSociety6CardShows(launch(), R.drawable.icone_colab55);
    }
}
