/*
 * Shows a page of four cards that link to the artist's external pages. Each card gets an icon
 * loaded through Glide, and the layout gets a background image sized to the display. One onClick
 * handler serves all four cards: it logs an analytics event, then takes a web address from string
 * resources, or for one card first tries a native app link, and opens it with an ACTION_VIEW
 * intent. Screen views are reported from onResume.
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
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Locale;

import pririnor.com.br.whattodraw.MyApp;
import pririnor.com.br.whattodraw.R;

public class SupportMeActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TWITTER_TAG = "mostrouDialogTwitter";

    /**
     * Views injected by ButterKnife.bind in onCreate through SupportMeActivity_ViewBinding; they
     * are null before binding and after unbind.
     */
    @BindView(R.id.support_layout)
    LinearLayout layout;

    @BindView(R.id.card_society6)
    CardView cardViewSociety6;
    @BindView(R.id.card_facebook)
    CardView cardViewFacebook;
    @BindView(R.id.card_tumblr)
    CardView cardViewTumblr;
    @BindView(R.id.card_redbubble)
    CardView cardViewRedbubble;

    @BindView(R.id.support_image_facebook)
    ImageView mImageFacebook;
    @BindView(R.id.support_image_redbubble)
    ImageView mImageRedbubble;
    @BindView(R.id.support_image_tumblr)
    ImageView mImageTumblr;
    @BindView(R.id.support_image_society6)
    ImageView mImageSociety6;

    @BindView(R.id.toolbar_support_me)
    Toolbar toolbar;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_me);
        // Must run before setupToolBar, initViews and setBackGround, which all use the injected
        // fields.
        ButterKnife.bind(this);

        MyApp application = (MyApp) getApplication();
        mTracker = application.getDefaultTracker();

        setupToolBar();
        initViews();
        setBackGround();
    }

    private void initViews() {
        cardViewFacebook.setOnClickListener(this);
        cardViewTumblr.setOnClickListener(this);
        cardViewRedbubble.setOnClickListener(this);
        cardViewSociety6.setOnClickListener(this);

        // An exact string match: only the pt_BR locale gets the alternative icon for this card;
        // plain pt or other regions take the else branch.
        if (Locale.getDefault().toString().equals("pt_BR")) {
            // DiskCacheStrategy.ALL keeps both the source image and the center-cropped result on
            // disk, so later visits skip decoding.
            Glide.with(this)
                    .load(R.drawable.icone_colab55)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(mImageSociety6);
        } else {
            Glide.with(this)
                    .load(R.drawable.icone_s6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(mImageSociety6);
        }

        Glide.with(this)
                .load(R.drawable.icone_facebook)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(mImageFacebook);

        Glide.with(this)
                .load(R.drawable.icone_redbubble)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(mImageRedbubble);

        Glide.with(this)
                .load(R.drawable.icone_tumblr)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(mImageTumblr);
    }

    private void setBackGround() {

        // The screen size in pixels becomes the target size, so the background is decoded at
        // display resolution. Example: on a 1080 by 1920 display the target is 1080 wide and 1920
        // tall.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int altura = metrics.heightPixels;
        int largura = metrics.widthPixels;

        // Loaded with the application context, so the request follows the application lifecycle
        // instead of this activity's.
        Glide.with(getApplicationContext())
                .load(R.drawable.support_background)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>(largura, altura) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        Drawable drawable = new BitmapDrawable(getResources(), resource);
                        // setBackground exists from API 16; older releases use
                        // setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            layout.setBackground(drawable);
                        } else {
                            layout.setBackgroundDrawable(drawable);
                        }
                    }
                });
    }

    /**
     * Inicializa a {@link Toolbar}.
     */
    private void setupToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(R.string.title_activity_support_me);
    }

    @Override
    public void onClick(View view) {
        // site stays empty and app false unless a case changes them; unknown ids return early, so
        // no intent with an empty address is started.
        String site = "";
        boolean app = false;
        switch (view.getId()) {
            case R.id.card_society6:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Páginas Artista")
                        .setAction("Click")
                        .setLabel("Society6")
                        .build());
                site = getString(R.string.supporte_me_society6_site_adress);
                break;
            case R.id.card_facebook:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Páginas Artista")
                        .setAction("Click")
                        .setLabel("Facebook")
                        .build());
                try {
                    // The native app link is tried first. app is set before startActivity, so a
                    // successful launch skips the web fallback, and the catch resets it when
                    // nothing handles the scheme.
                    Intent facebookAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/123456789012345"));
                    app = true;
                    startActivity(facebookAppIntent);
                } catch (ActivityNotFoundException e) {
                    site = getString(R.string.suport_me_facebook_site_adress);
                    app = false;
                }
                break;
            case R.id.card_tumblr:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Páginas Artista")
                        .setAction("Click")
                        .setLabel("Tumblr")
                        .build());
                site = getString(R.string.supporte_me_tumblr_site_adress);
                break;
            case R.id.card_redbubble:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Páginas Artista")
                        .setAction("Click")
                        .setLabel("Redbubble")
                        .build());
                site = getString(R.string.support_me_redbubble_site_adress);
                break;
            default:
                return;
        }
        // Every path except a successful app launch opens site in whatever handles ACTION_VIEW for
        // that URI.
        if (!app) {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(site));
            startActivity(link);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen view is reported each time the page returns to the foreground.
        mTracker.setScreenName("Tela Páginas Artista");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
