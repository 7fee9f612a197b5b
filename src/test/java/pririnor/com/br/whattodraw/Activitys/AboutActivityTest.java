package pririnor.com.br.whattodraw.Activitys;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pririnor.com.br.whattodraw.InstalledApps;
import pririnor.com.br.whattodraw.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private AboutActivity launch() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    private Intent tap(AboutActivity activity, int link) {
        activity.findViewById(link).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheAppNameAndVersion() {
        TextView version = launch().findViewById(R.id.txt_version);
        assertEquals("Drawing Prompts 1.0", version.getText().toString());
    }

    @Test
    public void linksOpenTheAppsAndTheEmailChooser() throws Exception {
        AboutActivity activity = launch();
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        shadowOf(activity.getPackageManager()).installPackage(twitter);
        InstalledApps.addViewer("com.instagram.android", "instagram.com", "http");

        assertEquals("fb://page/000000000000000", tap(activity, R.id.facebook_about).getDataString());
        assertEquals("twitter://user?user_id=000000000000000000", tap(activity, R.id.twitter_about).getDataString());
        Intent instagram = tap(activity, R.id.instagram_about);
        assertEquals("http://instagram.com/_u/example_account", instagram.getDataString());
        assertEquals("com.instagram.android", instagram.getPackage());
        Intent email = tap(activity, R.id.email_about).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:feedback@mail.example", email.getDataString());
    }

    @Test
    public void withoutTheAppsLinksOpenTheWebAndEmailShowsTheToast() throws Exception {
        AboutActivity activity = launch();
        InstalledApps.addViewer("browser.example", null, "http", "https");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        assertEquals("https://www.facebook.com/example_account", tap(activity, R.id.facebook_about).getDataString());
        assertEquals("https://twitter.com/ExampleAccount", tap(activity, R.id.twitter_about).getDataString());
        assertEquals("http://instagram.com/example_account", tap(activity, R.id.instagram_about).getDataString());
        assertNull(tap(activity, R.id.email_about));
        assertEquals("No e-mail app is installed.", ShadowToast.getTextOfLatestToast());
    }
}
