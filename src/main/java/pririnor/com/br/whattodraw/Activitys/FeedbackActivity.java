/*
 * Lets the user send a suggestion or report an issue. A radio group swaps the title, hint, mail
 * subject and status messages between the two kinds. A tap on the floating button builds the
 * message body, logs an analytics event and, once the name, text and connectivity checks pass,
 * opens a mail app through a chooser. The fields sender, subject and textMessage are shared with
 * an inner AsyncTask that sends the same message in the background through Mail and reports the
 * outcome with toasts and analytics events.
 */
package pririnor.com.br.whattodraw.Activitys;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.prashantsolanki.secureprefmanager.SecurePrefManagerInit;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

import pririnor.com.br.whattodraw.MyApp;
import pririnor.com.br.whattodraw.R;
import pririnor.com.br.whattodraw.Utils.Mail;
import pririnor.com.br.whattodraw.Utils.UtilsLibrary;

public class FeedbackActivity extends AppCompatActivity {

    private static final String TAG = FeedbackActivity.class.getSimpleName();
    @BindView(R.id.toolbar_suggest)
    Toolbar toolbar;
    @BindView(R.id.buttonSuggest)
    FloatingActionButton btnSuggestion;
    @BindView(R.id.email)
    TextInputEditText email;
    @BindView(R.id.suggestion)
    TextInputEditText suggestion;
    @BindView(R.id.suggestionWrapper)
    TextInputLayout suggestionWrapper;
    @BindView(R.id.rb_problema)
    AppCompatRadioButton radioProblema;
    @BindView(R.id.rb_sugestao)
    AppCompatRadioButton radioSugestao;
    @BindView(R.id.rb_feedback)
    RadioGroup radioFeedback;
    @BindView(R.id.suggestion_title_text)
    TextView title;

    /**
     * Shown by the background task before sending and dismissed when it finishes.
     */
    private ProgressDialog pdialog;
    /**
     * sender, textMessage and subject are written by the click handler and the radio listener, and
     * read by the background task when it is constructed.
     */
    private String sender;
    private String textMessage;
    private String subject;
    private String entraEmail;

    private String username;

    /**
     * Joined in the order PASS1, PASS2, PASS3 in onCreate and passed to UtilsLibrary.decryptIt;
     * the result becomes entraEmail, the second Mail constructor argument.
     */
    private static String PASS1 = "PASS_PART_1_PLACEHOLDER";
    private static String PASS2 = "PASS_PART_2_PLACEHOLDER";
    private static String PASS3 = "PASS_PART_3_PLACEHOLDER";

    /**
     * These start as the suggestion texts and are replaced by the issue texts when another radio
     * button is chosen.
     */
    public String toastEnviado;
    public String enviando;
    public String falhaEnvio;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        ButterKnife.bind(this);

        toastEnviado = getString(R.string.suggestion_sent);
        enviando = getString(R.string.suggestion_sending);
        falhaEnvio = getString(R.string.suggestion_error_sending_suggestion);

        MyApp application = (MyApp) getApplication();
        mTracker = application.getDefaultTracker();
        new SecurePrefManagerInit.Initializer(getApplicationContext())
                .useEncryption(true).initialize();

        setupToolBar();

        // The default subject matches the suggestion branch of the radio listener below, as do the
        // messages loaded above.
        subject = getString(R.string.suggestion_subject_suggestion);
        username = "feedback.sender@mail.example";
        entraEmail = UtilsLibrary.decryptIt(PASS1 + PASS2 + PASS3);
        // The listener receives the checked button's ID; any ID other than the suggestion button
        // takes the issue branch.
        radioFeedback.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_sugestao) {
                    title.setText(getString(R.string.suggestion_new_suggestion));
                    suggestionWrapper.setHint(getString(R.string.suggestion_hint));
                    subject = getString(R.string.suggestion_subject_suggestion);
                    toastEnviado = getString(R.string.suggestion_sent);
                    enviando = getString(R.string.suggestion_sending);
                    falhaEnvio = getString(R.string.suggestion_error_sending_suggestion);

                }else{
                    title.setText(getString(R.string.suggestion_report_new_issue));
                    suggestionWrapper.setHint(getString(R.string.hint_issue));
                    toastEnviado = getString(R.string.issue_sent);
                    enviando = getString(R.string.issue_sending);
                    falhaEnvio = getString(R.string.issue_error_sending);
                    subject = getString(R.string.suggestion_subject_issue);
                }
            }

        });

        // A density of 2.0 gives the normal-size button, while 1.0 or lower gives the mini one.
        float scale = getApplicationContext().getResources().getDisplayMetrics().density;
        if (scale > 1.0) {
            btnSuggestion.setSize(FloatingActionButton.SIZE_NORMAL);
        } else {
            btnSuggestion.setSize(FloatingActionButton.SIZE_MINI);
        }

    }

    private void setupToolBar() {
        // getSupportActionBar returns this toolbar's bar only after setSupportActionBar, so this
        // call must come first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(R.string.title_activity_suggest);
    }

    @OnClick(R.id.buttonSuggest)
    void enviaSugestao() {

        sender = email.getText().toString();
        String texto = suggestion.getText().toString();

        // The analytics event is sent here, before validation, so it is recorded even when a check
        // below fails.
        if (radioSugestao.isChecked()) {
            textMessage = getString(R.string.suggestion_suggestion_body_sender, texto, sender);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Feedback").setAction("Envio email").setLabel("Sugestão").build());
        } else {
            textMessage = getString(R.string.suggestion_issue_body_sender, texto, sender);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Feedback").setAction("Envio email").setLabel("Problema").build());

        }

        // The checks run in this order: name, text, then connectivity. Only the first failing
        // check shows its toast.
        // The field bound as email takes a name of 3 to 29 letters, digits, dots, underscores or
        // hyphens, so "ana.b" passes while "ab" or "a b" fails.
        if (sender.matches("[a-zA-Z0-9\\._\\-]{3,29}")) {
            if (!texto.isEmpty()) {
                if (isConnectingToInternet()) {
                    enviaEmail(subject, textMessage);
                } else {
                    Toast.makeText(this, R.string.suggestion_toast_no_internet, Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(this, R.string.suggestion_toast_suggestion_empty, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, R.string.suggestion_toast_name_field_wrong, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Returns true as soon as any reported network is CONNECTED; a missing connectivity service, a
     * null list or no connected network gives false.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Both the InternetAddress constructor and validate can throw AddressException, so a string
     * that fails to parse or fails the syntax check gives false.
     */
    public static boolean isValidEmailAddress(String email) {
        boolean result = true;
        try {
            InternetAddress emailAddr = new InternetAddress(email);
            emailAddr.validate();
        } catch (AddressException ex) {
            result = false;
        }
        return result;
    }

    /**
     * Clears both inputs and puts the cursor back in the name field, ready for a new message.
     */
    public void cleanFields() {
        email.setText("");
        email.requestFocus();
        suggestion.setText("");
    }

    /**
     * ACTION_SENDTO with a mailto URI is answered only by apps that handle mailto links; the
     * chooser lets the user pick one, and subject and body travel as extras.
     */
    public void enviaEmail(String subject, String body) {

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + getString(R.string.pririnor_email)));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            startActivity(Intent.createChooser(emailIntent, getString(R.string.suggestion_send_chooser)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.suggestion_send_no_email_client, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name is set before the hit is sent so the screen view carries it; one is sent
        // on every resume, including returns from the mail app.
        mTracker.setScreenName("Tela Feedback");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sends the message through Mail off the UI thread behind a progress dialog, then reports the
     * outcome with a toast and an analytics event.
     */
    class SendEmailAsyncTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Field initializers run before the constructor body, so Mail gets the username and
         * entraEmail current at construction.
         */
        Mail m = new Mail(username, entraEmail);
        boolean enviou = false;
        /**
         * Copies sender, subject and textMessage into the Mail at construction, so it must be
         * created after enviaSugestao has set them; later reassignments do not reach this message.
         */
        public SendEmailAsyncTask() {

            String[] toArr = {getString(R.string.pririnor_email)}; // This is an array, so you can specify more than one
            m.setTo(toArr);// recipient if you wish, we only need one though.
            m.setFrom(sender);
            m.setSubject(subject);
            m.setBody(textMessage);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Indeterminate and not cancelable, so the user cannot dismiss it before onPostExecute
            // runs.
            pdialog = ProgressDialog.show(FeedbackActivity.this, getString(R.string.suggestion_please_wait), enviando, true, false);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The outcome comes from the enviou field, not from the result argument; the messages
            // shown are the outer fields' values at this moment.
            super.onPostExecute(result);
            pdialog.dismiss();
            if (enviou) {
                Toast.makeText(FeedbackActivity.this, toastEnviado, Toast.LENGTH_LONG).show();
                // Fields are cleared only on success, so a failed attempt keeps the user's text
                // for another try.
                cleanFields();
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Feedback").setAction("Envio email").setLabel("Sucesso").build());
            }else{
                Toast.makeText(FeedbackActivity.this, falhaEnvio, Toast.LENGTH_LONG).show();
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Feedback").setAction("Envio email").setLabel("Erro").build());

            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {

                // enviou becomes true only when send returns true; a false return or any exception
                // leaves it false.
                if (m.send()) {
                    enviou = true;
                }

            } catch (Exception e) {
                enviou = false;
                Log.e("MainActivity", "Could not send email", e);
                Log.d(TAG, "doInBackground: " + e.getMessage());
            }

            return null;
        }
    }

}
