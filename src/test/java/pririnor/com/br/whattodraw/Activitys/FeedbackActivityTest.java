/*
 * Checks FeedbackActivity's form. Sending builds an e-mail chooser whose subject and body follow
 * the chosen radio. An invalid name, empty text, no network or no e-mail app each stop the send
 * with their own toast. The send helper writes the activity's email and suggestion fields
 * directly, taps buttonSuggest and returns the intent inside the chooser, or null when nothing
 * started. A null result plus the latest toast therefore identifies which check stopped the send.
 */
package pririnor.com.br.whattodraw.Activitys;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import pririnor.com.br.whattodraw.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private FeedbackActivity launch() {
        return Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    /** Fills the fields and taps send; the idle lets ButterKnife's debounced button take the next tap. */
    private Intent send(FeedbackActivity activity, String name, String text) {
        activity.email.setText(name);
        activity.suggestion.setText(text);
        activity.findViewById(R.id.buttonSuggest).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // A null chooser means the send was refused before any activity started; otherwise the
        // e-mail intent is unwrapped from EXTRA_INTENT.
        return chooser == null ? null : (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void sendOpensTheEmailChooserWithSubjectAndBody() {
        // The name contains a dot, an underscore, a dash and a digit and still passes validation.
        // The body is the text, a blank line, then "Sent by: " and the name.
        Intent email = send(launch(), "ana.b_c-1", "More themes");
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:feedback@mail.example", email.getDataString());
        assertEquals("Suggestion", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("More themes\n\nSent by: ana.b_c-1", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theRadioSwitchesBetweenIssueAndSuggestion() {
        FeedbackActivity activity = launch();
        TextView title = activity.findViewById(R.id.suggestion_title_text);

        // rb_problema switches the title, the hint, and the three status strings held in enviando,
        // toastEnviado and falhaEnvio. It also changes the subject and the body label of the
        // e-mail.
        activity.findViewById(R.id.rb_problema).performClick();
        assertEquals("Report a problem", title.getText().toString());
        assertEquals("Describe the problem", activity.suggestionWrapper.getHint().toString());
        assertEquals("Sending report…", activity.enviando);
        assertEquals("Report sent. Thank you!", activity.toastEnviado);
        assertEquals("The report could not be sent.", activity.falhaEnvio);
        Intent email = send(activity, "ana", "It crashes");
        assertEquals("Problem report", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("It crashes\n\nReported by: ana", email.getStringExtra(Intent.EXTRA_TEXT));

        // Switching back restores the suggestion texts, showing that the radio sets the strings in
        // both directions.
        activity.findViewById(R.id.rb_sugestao).performClick();
        assertEquals("New suggestion", title.getText().toString());
        assertEquals("Your suggestion", activity.suggestionWrapper.getHint().toString());
        assertEquals("Sending suggestion…", activity.enviando);
        assertEquals("Suggestion", send(activity, "ana", "Idea").getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void sendChecksNameThenTextThenNetworkEachWithItsToast() {
        FeedbackActivity activity = launch();
        // "ab" has two characters and fails the 3 to 29 rule before the empty text is looked at,
        // so the name is checked first.
        assertNull(send(activity, "ab", ""));
        assertEquals("Enter a name of 3 to 29 letters or digits, without spaces.", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and wifi are marked disconnected. The empty-text send that follows still
        // gets the message toast, proving the text is checked before the network.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        assertNull(send(activity, "ana", ""));
        assertEquals("Please write your message.", ShadowToast.getTextOfLatestToast());

        // With a valid name and text, only the network check is left to stop the send.
        assertNull(send(activity, "ana", "Idea"));
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoEmailAppSendShowsTheToast() {
        FeedbackActivity activity = launch();
        // With checkActivities on and no e-mail app resolving the intent, the start fails. The
        // activity must show the toast instead, and send returns null.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(send(activity, "ana", "Idea"));
        assertEquals("No e-mail app is installed.", ShadowToast.getTextOfLatestToast());
    }
}
