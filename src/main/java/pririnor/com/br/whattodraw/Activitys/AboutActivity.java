/*
 * Shows the about screen: it inflates the layout, binds its views with ButterKnife, shows the app
 * name and version, sets up the toolbar, wires four icons to social and email links, loads a
 * screen-sized background image and sends an analytics screen view. onCreate must inflate the
 * layout before binding, and bind before the setup methods run, because those methods use the
 * bound view fields. Each social link first tries an app-specific intent and falls back to a web
 * URL when the app cannot take it. The email icon goes through enviaEmail. The tracker is fetched
 * once in onCreate and used on every onResume.
 */
package pririnor.com.br.whattodraw.Activitys;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import pririnor.com.br.whattodraw.MyApp;
import pririnor.com.br.whattodraw.R;
import pririnor.com.br.whattodraw.Utils.UtilsLibrary;

public class AboutActivity extends AppCompatActivity {

    @BindView(R.id.txt_version)
    TextView mTextVersion;

    @BindView(R.id.toolbar_about)
    Toolbar mToolbar;

    @BindView(R.id.facebook_about)
    ImageView facebook_link;

    @BindView(R.id.twitter_about)
    ImageView twitter_link;

    @BindView(R.id.instagram_about)
    ImageView instagram_link;

    @BindView(R.id.email_about)
    ImageView email_link;

    @BindView(R.id.about_layout)
    LinearLayout layout;

    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // Binding only works after setContentView, since it looks up views in the inflated
        // content; until this call every @BindView field is null.
        ButterKnife.bind(this);

        // Obtain the shared Tracker instance.
        MyApp application = (MyApp) getApplication();
        // Fetched once here so that onResume, which runs after onCreate, always finds a non-null
        // tracker.
        mTracker = application.getDefaultTracker();

        // The result is the app name, a single space, and whatever UtilsLibrary returns for this
        // context.
        String version = getResources().getString(R.string.app_name) + " " + UtilsLibrary.getAppVersion(this);
        mTextVersion.setText(version);

        setupToolBar();
        setupLinks();
        setBackGround();

    }

    private void setupLinks() {

        facebook_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no installed app handles the fb scheme, startActivity throws
                // ActivityNotFoundException and the web link from resources is opened instead;
                // that second startActivity is not guarded.
                try {
                    Intent facebookAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
                    startActivity(facebookAppIntent);
                } catch (ActivityNotFoundException ignored) {
                    String site = getString(R.string.pririnor_facebook_page_link);
                    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(site));
                    startActivity(link);
                }
            }
        });

        twitter_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent twitterAppIntent;
                try {
                    // getPackageInfo throws NameNotFoundException when the Twitter app is missing,
                    // so the catch picks the web URL; the lookup only chooses which intent to
                    // build, and startActivity below is outside the try.
                    getPackageManager().getPackageInfo("com.twitter.android", 0);
                    twitterAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=000000000000000000"));
                    twitterAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (Exception e) {
                    twitterAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleAccount"));
                }
                startActivity(twitterAppIntent);
            }
        });

        instagram_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("http://instagram.com/_u/example_account");
                Intent insta = new Intent(Intent.ACTION_VIEW, uri);
                // Pinning the package makes the intent resolve only to the Instagram app; when
                // UtilsLibrary reports that nothing matches, the plain web profile URL is opened
                // instead.
                insta.setPackage("com.instagram.android");

                if (UtilsLibrary.isIntentAvailable(AboutActivity.this, insta)) {
                    startActivity(insta);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/example_account")));
                }
            }
        });

        email_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the mail chooser with an empty subject and body.
                enviaEmail("", "");
            }
        });
    }

    private void setBackGround() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Height and width are both in pixels, and SimpleTarget takes width first, so the decoded
        // bitmap is sized to the full screen, for example 1080 by 1920.
        final int altura = metrics.heightPixels;
        final int largura = metrics.widthPixels;
        // The application context ties the request to the application's lifecycle rather than this
        // activity's, so the callback can fire after the activity is gone.
        Glide.with(getApplicationContext())
                .load(R.drawable.about_background)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>(largura, altura) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                        // View.setBackground exists only from API 16; older devices use the
                        // deprecated setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            layout.setBackground(drawable);
                        } else {
                            layout.setBackgroundDrawable(drawable);
                        }
                    }
                });
    }

    public void enviaEmail(String subject, String body) {
        // SENDTO with a mailto URI limits the targets to email apps. If none exists, the chooser
        // launch throws ActivityNotFoundException, which is shown to the user as a short toast.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + getString(R.string.pririnor_email)));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            startActivity(Intent.createChooser(emailIntent,
                    getString(R.string.suggestion_send_chooser)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.suggestion_send_no_email_client, Toast.LENGTH_SHORT).show();
        }
    }

    private void setupToolBar() {
        setSupportActionBar(mToolbar);
        // setSupportActionBar was just given the toolbar, so getSupportActionBar returns it here
        // rather than null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(R.string.title_activity_about);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen from another one sends another screen
        // view hit.
        mTracker.setScreenName("Tela About");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
