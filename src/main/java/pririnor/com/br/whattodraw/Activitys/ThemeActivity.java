/*
 * Builds drawing prompts for one theme, or for all themes when the "numero" intent extra is 0, and
 * lets the user step back one phrase and bookmark the phrase on screen. onCreate reads purchase
 * flags and settings from encrypted preferences, builds one generator per theme from the bound
 * string arrays, and wires the buttons. Each new-phrase click first copies the current phrase into
 * mFraseTemp, then clicaEGeraFrase picks a random or ready-made phrase through pegaFraseAleatoria
 * or pegaFrasePreFeita, and those two also set tipoFrase and tipoTema. The label text, those two
 * fields, mFraseSalva and mActiveBackBtn are shared by the bookmark, back button and text watcher.
 * onPause writes the phrase and its saved flag into an app-wide bundle, and onResume reads it
 * back.
 */
package pririnor.com.br.whattodraw.Activitys;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.prashantsolanki.secureprefmanager.SecurePrefManager;
import com.prashantsolanki.secureprefmanager.SecurePrefManagerInit;
import com.wooplr.spotlight.SpotlightView;

import io.github.prashantsolanki3.shoot.Shoot;
import io.github.prashantsolanki3.shoot.listener.OnShootListener;

import java.util.Random;

import pririnor.com.br.whattodraw.Models.Frase;
import pririnor.com.br.whattodraw.Models.GeradorDeFrases;
import pririnor.com.br.whattodraw.Models.GeradorDeFrasesEstudosRapidos;
import pririnor.com.br.whattodraw.Models.GeradorDeFrasesFantasiaMedieval;
import pririnor.com.br.whattodraw.Models.GeradorDeFrasesGuerra;
import pririnor.com.br.whattodraw.Models.GeradorDeFrasesTerror;
import pririnor.com.br.whattodraw.MyApp;
import pririnor.com.br.whattodraw.R;
import pririnor.com.br.whattodraw.Utils.UtilsLibrary;

import me.grantland.widget.AutofitTextView;

import org.litepal.crud.DataSupport;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import xyz.hanks.library.SmallBang;

public class ThemeActivity extends AppCompatActivity {


    /**
     * Each of these three keys is passed to its own Shoot.once call, so the config-button,
     * bookmark and back-button hint prompts are tracked apart from each other.
     */
    private static final String SETUP_PHRASE_ID = "id setup phrase";
    private static final String SHOWCASE_ID = "id bookmark tap";
    private static final String BACK_BUTTON_ID = "id back button";
    @BindView(R.id.toolbar_theme)
    Toolbar toolbarTheme;
    /**
     * Word lists per theme come in sets of name, object, action, target, place and ready-made
     * phrase. Each set is passed in that order to its generator in iniciaComponentes.
     */
    @BindArray(R.array.nomeFantasiaMedieval)
    String[] nomeFantasiaMedieval;
    @BindArray(R.array.objetoFantasiaMedieval)
    String[] objetoFantasiaMedieval;
    @BindArray(R.array.acaoFantasiaMedieval)
    String[] acaoFantasiaMedieval;
    @BindArray(R.array.alvoFantasiaMedieval)
    String[] alvoFantasiaMedieval;
    @BindArray(R.array.lugarFantasiaMedieval)
    String[] lugarFantasiaMedieval;
    @BindArray(R.array.frasePreFeitaFantasiaMedieval)
    String[] frasePreFeitaFantasiaMedieval;
    @BindArray(R.array.nomeSuperHeroes)
    String[] nomeSuperHeroes;
    @BindArray(R.array.objetoSuperHeroes)
    String[] objetoSuperHeroes;
    @BindArray(R.array.acaoSuperHeroes)
    String[] acaoSuperHeroes;
    @BindArray(R.array.alvoSuperHeroes)
    String[] alvoSuperHeroes;
    @BindArray(R.array.lugarSuperHeroes)
    String[] lugarSuperHeroes;
    @BindArray(R.array.frasePreFeitaSuperHeroes)
    String[] frasePreFeitaSuperHeroes;
    @BindArray(R.array.nomeCartoon)
    String[] nomeCartoon;
    @BindArray(R.array.objetoCartoon)
    String[] objetoCartoon;
    @BindArray(R.array.acaoCartoon)
    String[] acaoCartoon;
    @BindArray(R.array.alvoCartoon)
    String[] alvoCartoon;
    @BindArray(R.array.lugarCartoon)
    String[] lugarCartoon;
    @BindArray(R.array.frasePreFeitaCartoon)
    String[] frasePreFeitaCartoon;
    @BindArray(R.array.nomeScifi)
    String[] nomeScifi;
    @BindArray(R.array.objetoScifi)
    String[] objetoScifi;
    @BindArray(R.array.acaoScifi)
    String[] acaoScifi;
    @BindArray(R.array.alvoScifi)
    String[] alvoScifi;
    @BindArray(R.array.lugarScifi)
    String[] lugarScifi;
    @BindArray(R.array.frasePreFeitaScifi)
    String[] frasePreFeitaScifi;
    /**
     * The Terror set has no object list, and its generator takes only five arrays.
     */
    @BindArray(R.array.nomeTerror)
    String[] nomeTerror;
    @BindArray(R.array.acaoTerror)
    String[] acaoTerror;
    @BindArray(R.array.alvoTerror)
    String[] alvoTerror;
    @BindArray(R.array.lugarTerror)
    String[] lugarTerror;
    /**
     * The ready-made phrases used when the theme is Terror, or when the all-themes roll picks
     * Terror.
     */
    @BindArray(R.array.frasePreFeitaTerror)
    String[] frasePreFeitaTerror;
    @BindArray(R.array.nomeFaroeste)
    String[] nomeFaroeste;
    @BindArray(R.array.objetoFaroeste)
    String[] objetoFaroeste;
    @BindArray(R.array.acaoFaroeste)
    String[] acaoFaroeste;
    @BindArray(R.array.alvoFaroeste)
    String[] alvoFaroeste;
    @BindArray(R.array.lugarFaroeste)
    String[] lugarFaroeste;
    @BindArray(R.array.frasePreFeitaFaroeste)
    String[] frasePreFeitaFaroeste;
    @BindArray(R.array.nomeNoir)
    String[] nomeNoir;
    @BindArray(R.array.objetoNoir)
    String[] objetoNoir;
    @BindArray(R.array.acaoNoir)
    String[] acaoNoir;
    @BindArray(R.array.alvoNoir)
    String[] alvoNoir;
    @BindArray(R.array.lugarNoir)
    String[] lugarNoir;
    @BindArray(R.array.frasePreFeitaNoir)
    String[] frasePreFeitaNoir;
    @BindArray(R.array.nomeGrecoRomanEmpire)
    String[] nomeGrecoRomanEmpire;
    @BindArray(R.array.objetoGrecoRomanEmpire)
    String[] objetoGrecoRomanEmpire;
    @BindArray(R.array.acaoGrecoRomanEmpire)
    String[] acaoGrecoRomanEmpire;
    @BindArray(R.array.alvoGrecoRomanEmpire)
    String[] alvoGrecoRomanEmpire;
    @BindArray(R.array.lugarGrecoRomanEmpire)
    String[] lugarGrecoRomanEmpire;
    @BindArray(R.array.frasePreFeitaGrecoRomanEmpire)
    String[] frasePreFeitaGrecoRomanEmpire;
    /**
     * The Llama set has the same six-list shape as the other plain GeradorDeFrases themes.
     */
    @BindArray(R.array.nomeLlama)
    String[] nomeLlama;
    @BindArray(R.array.objetoLlama)
    String[] objetoLlama;
    @BindArray(R.array.acaoLlama)
    String[] acaoLlama;
    @BindArray(R.array.alvoLlama)
    String[] alvoLlama;
    @BindArray(R.array.lugarLlama)
    String[] lugarLlama;
    @BindArray(R.array.frasePreFeitaLlama)
    String[] frasePreFeitaLlama;
    @BindArray(R.array.nomeFantasia)
    String[] nomeFantasia;
    @BindArray(R.array.objetoFantasia)
    String[] objetoFantasia;
    @BindArray(R.array.acaoFantasia)
    String[] acaoFantasia;
    @BindArray(R.array.alvoFantasia)
    String[] alvoFantasia;
    @BindArray(R.array.lugarFantasia)
    String[] lugarFantasia;
    @BindArray(R.array.frasePreFeitaFantasia)
    String[] frasePreFeitaFantasia;
    @BindArray(R.array.nomeAncientEgyptMythology)
    String[] nomeAncientEgyptMythology;
    @BindArray(R.array.objetoAncientEgyptMythology)
    String[] objetoAncientEgyptMythology;
    @BindArray(R.array.acaoAncientEgyptMythology)
    String[] acaoAncientEgyptMythology;
    @BindArray(R.array.alvoAncientEgyptMythology)
    String[] alvoAncientEgyptMythology;
    @BindArray(R.array.lugarAncientEgyptMythology)
    String[] lugarAncientEgyptMythology;
    @BindArray(R.array.frasePreFeitaAncientEgyptMythology)
    String[] frasePreFeitaAncientEgyptMythology;
    /**
     * Like Terror, the Warfare set has no object list and is passed as five arrays to
     * GeradorDeFrasesGuerra.
     */
    @BindArray(R.array.nomeWarfare)
    String[] nomeWarfare;
    @BindArray(R.array.acaoWarfare)
    String[] acaoWarfare;
    @BindArray(R.array.alvoWarfare)
    String[] alvoWarfare;
    @BindArray(R.array.lugarWarfare)
    String[] lugarWarfare;
    @BindArray(R.array.frasePreFeitaWarfare)
    String[] frasePreFeitaWarfare;
    /**
     * The phrase on screen. Its text is what gets bookmarked, what a bookmark removal matches
     * against, and what onPause and onSaveInstanceState store. A text watcher observes every
     * change to it.
     */
    @BindView(R.id.Phrase)
    AutofitTextView phraseLabel;
    /**
     * Tapping this opens the settings dialog built in iniciaComponentes.
     */
    @BindView(R.id.buttonConfig)
    ImageView buttonDialogConfig;
    /**
     * Used only by the medieval fantasy generator, which takes this list as its first argument.
     */
    @BindArray(R.array.racaFantasiaMedieval)
    String[] racaFantasiaMedieval;
    /**
     * The quick-study lists are all passed to GeradorDeFrasesEstudosRapidos, which takes a
     * different argument order from the other generators.
     */
    @BindArray(R.array.cenarioEstudosRapidos)
    String[] cenarioEstudosRapidos;
    @BindArray(R.array.objetoEstudosRapidos)
    String[] objetoEstudosRapidos;
    @BindArray(R.array.objeto2EstudosRapidos)
    String[] objeto2EstudosRapidos;
    /**
     * Bound as a single string, not an array, and passed as the first argument of the quick-study
     * generator.
     */
    @BindString(R.string.artigoEstudosRapidos)
    String artigoEstudosRapidos;
    @BindArray(R.array.animalEstudosRapidos)
    String[] animalEstudosRapidos;
    @BindArray(R.array.animal2EstudosRapidos)
    String[] animal2EstudosRapidos;
    @BindArray(R.array.animal3EstudosRapidos)
    String[] animal3EstudosRapidos;
    @BindArray(R.array.pessoaEstudosRapidos)
    String[] pessoaEstudosRapidos;
    @BindArray(R.array.pessoa2EstudosRapidos)
    String[] pessoa2EstudosRapidos;
    @BindArray(R.array.pessoa3EstudosRapidos)
    String[] pessoa3EstudosRapidos;
    /**
     * The field name differs from its resource id, preFeitaEstudosRapidos. It is passed as the
     * last argument to the quick-study generator.
     */
    @BindArray(R.array.preFeitaEstudosRapidos)
    String[] frasePreFeitaEstudosRapidos;
    @BindArray(R.array.cenarioAdjetivoEstudosRapidos)
    String[] cenarioAdjetivoEstudosRapidos;
    @BindArray(R.array.cenarioCondicaoEstudosRapidos)
    String[] cenarioCondicaoEstudosRapidos;
    /**
     * Every click takes a snapshot of the current phrase and then asks for a new one.
     */
    @BindView(R.id.buttonNewPhrase)
    Button showNewPhraseButton;
    /**
     * Its tag holds the same drawable id as its image, set in the theme switch. setaCorStatusBar
     * reads that tag back as an int to decode the bitmap.
     */
    @BindView(R.id.imagem_toolbar)
    ImageView imagemToolbar;
    /**
     * Shown only once more than one phrase change has been counted. It hides again after one use.
     */
    @BindView(R.id.img_theme_back)
    ImageView backBtn;
    /**
     * The heart icon. It is grey while the current phrase is not bookmarked and red once it is.
     */
    @BindView(R.id.img_theme_bookmark)
    ImageView bookmarkBtn;
    @BindView(R.id.theme_title)
    TextView toolbarTitle;
    int colorTooltip;
    /**
     * The analytics tracker taken from the application object. It is used for screen views and for
     * theme, mode and bookmark events.
     */
    private Tracker mTracker;
    /**
     * 0 means all themes and 1 to 13 pick one theme, as the generator field comments list. It
     * defaults to 1 when the intent carries no "numero" extra.
     */
    private int numeroTema;
    private GeradorDeFrasesFantasiaMedieval fantasiaMedieval; // o [1]
    private GeradorDeFrases cartoon; // o [2]
    private GeradorDeFrases scifi; // o [3]
    private GeradorDeFrasesTerror terror; // o [4]
    private GeradorDeFrases faroeste; // o [5]
    private GeradorDeFrases llama;// o [6]
    private GeradorDeFrasesEstudosRapidos quickStudy; // o [7]
    private GeradorDeFrases noir; // o [8]
    private GeradorDeFrases grecoRomanEmpire;// o [9]
    private GeradorDeFrases superHeroes;// o [10]
    private GeradorDeFrases fantasia;// o [11]
    private GeradorDeFrases ancientEgyptMythology; // O [12]
    private GeradorDeFrases warfare; // O [13]
    /**
     * Phrase difficulty, 1, 2 or 3, chosen in the dialog and stored in preferences. It is passed
     * to every geraFraseAleatoria call and defaults to 3.
     */
    private int complexidade;
    // Dialog View
    boolean checkFraseAleatoria;
    boolean checkFrasePreDeterminada;
    /**
     * Used only as the label of the theme-choice analytics event.
     */
    private String nomeTemaEscolhido;
    /**
     * A fixed key for the current phrase's theme, such as "sciFi" or "noire", written by the
     * phrase pickers and saved with each bookmark. Existing rows keep whatever key they were saved
     * with.
     */
    private String tipoTema;

    // Nome de cada Tema selecionado dentro do ALL
    private String tipoFrase;
    /**
     * The burst animation played on the heart. It is attached to this activity's window in
     * onCreate.
     */
    private SmallBang mSmallBang;
    /**
     * True while the phrase on screen has a saved row. A bookmark tap flips it, any
     * non-placeholder text change resets it, and onResume restores it from the app bundle.
     */
    boolean mFraseSalva = false;
    /**
     * Counts non-placeholder text changes, including restores. For example, the first new phrase
     * after the placeholder brings it to 1 and the second brings it to 2, and only then does the
     * back button appear.
     */
    private int mActiveBackBtn = 0;
    /**
     * Purchase flags read once in onCreate. In all-themes mode, a roll that lands on an
     * unpurchased theme is drawn again.
     */
    boolean noirComprado;
    boolean grecoRomanEmpireComprado;
    boolean superHeroesComprado;
    boolean fantasiaComprado;
    boolean ancientEgyptMythologyComprado;
    boolean warfareComprado;
    private boolean mBookmarkTemp;
    /**
     * The phrase, title and key that were on screen just before the latest new-phrase click. The
     * back button restores it, and it is never saved to storage itself.
     */
    private Frase mFraseTemp = new Frase();

    /**
     * The order matters: binding comes first, the preference initializer runs before any
     * preference read, and iniciaComponentes sets the header tag before setaCorStatusBar reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        // Fills every annotated field from the layout and resources. Every later step depends on
        // this.
        ButterKnife.bind(this);

        // Attaches the heart burst animation to this activity's window.
        mSmallBang = SmallBang.attach2Window(ThemeActivity.this);

        // Casts to MyApp, which also holds the bundle shared with onPause and onResume.
        MyApp application = (MyApp) getApplication();
        mTracker = application.getDefaultTracker();
        // Runs the SecurePrefManager initializer, so it must stay ahead of the preference reads in
        // iniciaComponentes.
        setItensComprados();
        // Cleared here so the switch in iniciaComponentes is the only thing that sets the
        // analytics label.
        nomeTemaEscolhido = null;
        // Sets the header image and tag, builds the generators and wires every button.
        iniciaComponentes();

        // Must follow iniciaComponentes, because it unboxes the header tag that the theme switch
        // sets.
        setaCorStatusBar();
        // Registered after iniciaComponentes, so the theme setup does not count as a phrase
        // change.
        addTextChange();

        // ActivitySaveInstanceState
        Bundle state = MyApp.getInstance().getSavedData();

        // Empties the app-wide saved bundle on every fresh creation. Without this, onResume would
        // restore the phrase and bookmark state left by an earlier visit to this screen. A
        // recreation (rotation) keeps it, so onResume brings back this screen's phrase and heart.
        if (state != null && savedInstanceState == null) {
            state.clear();
        }
        // Shows the one-time hint on the config button.
        showTapSetup();

        colorTooltip = R.color.colorAccent;
    }

    /**
     * Keeps the phrase text, its title and its key across a recreation. The heart state comes back
     * through the app bundle in onResume instead.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The label text is read as displayed, so a placeholder is stored just the same as a real
        // phrase.
        outState.putString("frase", phraseLabel.getText().toString());
        outState.putString("tipoFrase", tipoFrase);
        outState.putString("tipoTema", tipoTema);
    }

    /**
     * Android calls this after onStart and before onResume. The setText below fires the text
     * watcher, which turns the heart grey and raises the change counter.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        phraseLabel.setText(savedInstanceState.getString("frase"));
        // Restoring these two lets a bookmark made after rotation carry the right theme instead of
        // null.
        tipoFrase = savedInstanceState.getString("tipoFrase");
        tipoTema = savedInstanceState.getString("tipoTema");
        Log.d("RESTORE", "onRestoreInstanceState: " + savedInstanceState.getString("frase"));
    }

    /**
     * Runs the preference initializer with encryption, then reads the six purchase flags. Each
     * flag defaults to false when it was never written.
     */
    private void setItensComprados() {

        // Must run before any SecurePrefManager.with call in this activity, and iniciaComponentes
        // relies on it having run.
        new SecurePrefManagerInit.Initializer(getApplicationContext())
                .useEncryption(true)
                .initialize();

        noirComprado = SecurePrefManager.with(this)
                .get("theme_noir")
                .defaultValue(false)
                .go();

        grecoRomanEmpireComprado = SecurePrefManager.with(this)
                .get("theme_roman_empire")
                .defaultValue(false)
                .go();

        superHeroesComprado = SecurePrefManager.with(this)
                .get("theme_heroes")
                .defaultValue(false)
                .go();

        fantasiaComprado = SecurePrefManager.with(this)
                .get("theme_fantasy")
                .defaultValue(false)
                .go();

        ancientEgyptMythologyComprado = SecurePrefManager.with(this)
                .get("theme_egypt")
                .defaultValue(false)
                .go();

        warfareComprado = SecurePrefManager.with(this)
                .get("theme_war")
                .defaultValue(false)
                .go();

    }

    /**
     * Colours the status bar from the header image on Lollipop and later, since setStatusBarColor
     * exists only from that API level.
     */
    private void setaCorStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The tag is the drawable id set by the theme switch. Casting it to int unboxes the
            // Integer stored there.
            Bitmap icon = BitmapFactory.decodeResource(getResources(),
                    (int) imagemToolbar.getTag());
            // Computes the palette synchronously on the main thread from the full decoded bitmap.
            Palette p = Palette.from(icon).generate();


            // When the image has no vibrant swatch, this is 0. Passing it as the fallback below
            // gives the same 0, and a status bar colour of 0 is fully transparent.
            int vibrant = p.getVibrantColor(0);
            colorTooltip = p.getVibrantColor(vibrant);
            Window w = ThemeActivity.this.getWindow();
            w.setStatusBarColor(p.getVibrantColor(vibrant));
        }

    }

    /**
     * Builds a spotlight over the bookmark button with an accent heading, a white subheading and
     * an accent line. A touch dismisses it.
     */
    private void toolTipShow() {

        new SpotlightView.Builder(ThemeActivity.this)
                .target(bookmarkBtn)
                .headingTvColor(ContextCompat.getColor(this, R.color.colorAccent))
                .headingTvSize(36)
                .headingTvText(getString(R.string.title_activity_bookmark))
                .subHeadingTvColor(ContextCompat.getColor(this, R.color.white))
                .subHeadingTvSize(24)
                .subHeadingTvText(getString(R.string.theme_spolight_text_bookmark))
                .lineAndArcColor(ContextCompat.getColor(this, R.color.colorAccent))
                .lineAnimDuration(150L)
                .dismissOnTouch(true)
                .introAnimationDuration(250L)
                .maskColor(Color.parseColor("#dc000000"))
                .show();

    }

    /**
     * Attaches the watcher that keeps the heart, the saved flag and the change counter in step
     * with the phrase label.
     */
    private void addTextChange() {
        phraseLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The placeholder (the layout's start text, also set in onResume) is excluded, so it
                // neither shows the heart nor counts towards enabling the back button.
                if (!editable.toString().equals(getString(R.string.activity_theme_phrase_checked))) {
                    // Any new text counts as an unsaved phrase, so a red heart from the previous
                    // phrase turns grey here. setText calls this synchronously, so the new-phrase
                    // click sees the updated counter right away.
                    mFraseSalva = false;
                    bookmarkBtn.setVisibility(View.VISIBLE);
                    bookmarkBtn.setImageResource(R.drawable.ic_heart_grey);
                    // Never decreases, so once it passes 1 the back button reappears after every
                    // later new phrase.
                    mActiveBackBtn++;
                }
            }
        });
    }

    /**
     * Loads settings, sets up the toolbar, builds the theme generators, picks the header for
     * numeroTema and wires the new-phrase, back, bookmark and settings listeners.
     */
    private void iniciaComponentes() {
        // Defaults to 3, the highest difficulty the dialog offers.
        complexidade = SecurePrefManager.with(this)
                .get("check_frase_complexidade")
                .defaultValue(3)
                .go();

        // This and the next read both default to false, so until the dialog enables a mode,
        // clicaEGeraFrase takes its toast branch.
        checkFraseAleatoria = SecurePrefManager.with(this)
                .get("check_frase_aleatoria")
                .defaultValue(false)
                .go();

        checkFrasePreDeterminada = SecurePrefManager.with(this)
                .get("check_frase_determinada")
                .defaultValue(false)
                .go();

        // The up arrow is routed to onOptionsItemSelected. The built-in title is hidden because
        // toolbarTitle shows it.
        setSupportActionBar(toolbarTheme);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        // The arguments are positional String arrays, so swapping two of them would still compile
        // and silently mix up the word lists.
        fantasiaMedieval = new GeradorDeFrasesFantasiaMedieval(racaFantasiaMedieval, nomeFantasiaMedieval, objetoFantasiaMedieval, acaoFantasiaMedieval, alvoFantasiaMedieval, lugarFantasiaMedieval, frasePreFeitaFantasiaMedieval);
        scifi = new GeradorDeFrases(nomeScifi, objetoScifi, acaoScifi, alvoScifi, lugarScifi, frasePreFeitaScifi);
        cartoon = new GeradorDeFrases(nomeCartoon, objetoCartoon, acaoCartoon, alvoCartoon, lugarCartoon, frasePreFeitaCartoon);
        // Built with five arrays, without an object list.
        terror = new GeradorDeFrasesTerror(nomeTerror, acaoTerror, alvoTerror, lugarTerror, frasePreFeitaTerror);
        faroeste = new GeradorDeFrases(nomeFaroeste, objetoFaroeste, acaoFaroeste, alvoFaroeste, lugarFaroeste, frasePreFeitaFaroeste);
        llama = new GeradorDeFrases(nomeLlama, objetoLlama, acaoLlama, alvoLlama, lugarLlama, frasePreFeitaLlama);
        // Built from the article string followed by the object, person, animal and scene lists,
        // with the ready-made phrases last.
        quickStudy = new GeradorDeFrasesEstudosRapidos(artigoEstudosRapidos, objetoEstudosRapidos, objeto2EstudosRapidos, pessoaEstudosRapidos, pessoa2EstudosRapidos, pessoa3EstudosRapidos, animalEstudosRapidos, animal2EstudosRapidos, animal3EstudosRapidos, cenarioEstudosRapidos, cenarioAdjetivoEstudosRapidos, cenarioCondicaoEstudosRapidos, frasePreFeitaEstudosRapidos);
        noir = new GeradorDeFrases(nomeNoir, objetoNoir, acaoNoir, alvoNoir, lugarNoir, frasePreFeitaNoir);
        grecoRomanEmpire = new GeradorDeFrases(nomeGrecoRomanEmpire, objetoGrecoRomanEmpire, acaoGrecoRomanEmpire, alvoGrecoRomanEmpire, lugarGrecoRomanEmpire, frasePreFeitaGrecoRomanEmpire);
        superHeroes = new GeradorDeFrases(nomeSuperHeroes, objetoSuperHeroes, acaoSuperHeroes, alvoSuperHeroes, lugarSuperHeroes, frasePreFeitaSuperHeroes);
        fantasia = new GeradorDeFrases(nomeFantasia, objetoFantasia, acaoFantasia, alvoFantasia, lugarFantasia, frasePreFeitaFantasia);
        ancientEgyptMythology = new GeradorDeFrases(nomeAncientEgyptMythology, objetoAncientEgyptMythology, acaoAncientEgyptMythology, alvoAncientEgyptMythology, lugarAncientEgyptMythology, frasePreFeitaAncientEgyptMythology);
        // Stored in a GeradorDeFrases field, which compiles only because GeradorDeFrasesGuerra is
        // a GeradorDeFrases. Its calls go through that type.
        warfare = new GeradorDeFrasesGuerra(nomeWarfare, acaoWarfare, alvoWarfare, lugarWarfare, frasePreFeitaWarfare);

        // MUDA IMAGEM AO COLHER O TEMA
        numeroTema = getIntent().getIntExtra("numero", 1); // Recebe o numero da Chave "numero" do Intent

        // Each case sets the image and the same id as its tag, the title and the analytics label.
        // Cases 1 to 4 add a tint with alpha 80 of 255, about 31 percent opacity.
        switch (numeroTema) {
            case 1:
                imagemToolbar.setImageResource(R.drawable.ilustra_medieval_fantasy);
                imagemToolbar.setTag(R.drawable.ilustra_medieval_fantasy);
                imagemToolbar.setColorFilter(Color.argb(80, 156, 39, 176));
                toolbarTitle.setText(R.string.tittle_theme_medieval_fantasy);
                nomeTemaEscolhido = "Fantasia Medieval";

                break;
            case 2:
                imagemToolbar.setImageResource(R.drawable.ilustra_editorial_cartoon);
                imagemToolbar.setTag(R.drawable.ilustra_editorial_cartoon);
                imagemToolbar.setColorFilter(Color.argb(80, 255, 193, 7));
                toolbarTitle.setText(R.string.tittle_theme_cartoon);
                nomeTemaEscolhido = "Cartoon";
                break;

            case 3:
                imagemToolbar.setImageResource(R.drawable.ilustra_scifi);
                imagemToolbar.setTag(R.drawable.ilustra_scifi);
                imagemToolbar.setColorFilter(Color.argb(80, 0, 188, 212));
                toolbarTitle.setText(R.string.tittle_theme_sci_fi);
                nomeTemaEscolhido = "Sci-Fi";
                break;


            case 4:
                imagemToolbar.setImageResource(R.drawable.ilustra_terror);
                imagemToolbar.setTag(R.drawable.ilustra_terror);
                imagemToolbar.setColorFilter(Color.argb(80, 0, 188, 212));
                toolbarTitle.setText(R.string.tittle_theme_terror);
                nomeTemaEscolhido = "Terror";
                break;

            case 5:
                imagemToolbar.setImageResource(R.drawable.ilustra_western);
                imagemToolbar.setTag(R.drawable.ilustra_western);
                toolbarTitle.setText(R.string.tittle_theme_faroeste);
                nomeTemaEscolhido = "Western";
                break;

            case 6:
                imagemToolbar.setImageResource(R.drawable.ilustra_llama);
                imagemToolbar.setTag(R.drawable.ilustra_llama);
                toolbarTitle.setText(R.string.tittle_theme_llama);
                nomeTemaEscolhido = "Llamas";
                break;

            case 7:
                imagemToolbar.setImageResource(R.drawable.ilustra_quick_study);
                imagemToolbar.setTag(R.drawable.ilustra_quick_study);
                toolbarTitle.setText(R.string.tittle_theme_quick_study);
                nomeTemaEscolhido = "Quick Study";
                break;

            case 8:
                imagemToolbar.setImageResource(R.drawable.ilustra_noir);
                imagemToolbar.setTag(R.drawable.ilustra_noir);
                toolbarTitle.setText(R.string.tittle_theme_noir);
                nomeTemaEscolhido = "Noir";
                break;

            case 9:
                imagemToolbar.setImageResource(R.drawable.ilustra_greco_roman_fantasy);
                imagemToolbar.setTag(R.drawable.ilustra_greco_roman_fantasy);
                toolbarTitle.setText(R.string.tittle_theme_greco_roman_empire);
                nomeTemaEscolhido = "Greco-Roman Empire";
                break;

            case 10:
                imagemToolbar.setImageResource(R.drawable.ilustra_superheroes);
                imagemToolbar.setTag(R.drawable.ilustra_superheroes);
                toolbarTitle.setText(R.string.tittle_theme_super_heroes);
                nomeTemaEscolhido = "Super Heroes";
                break;

            case 11:
                imagemToolbar.setImageResource(R.drawable.ilustra_fantasy);
                imagemToolbar.setTag(R.drawable.ilustra_fantasy);
                toolbarTitle.setText(R.string.tittle_theme_fantasia);
                nomeTemaEscolhido = "Fantasia";
                break;

            case 12:
                imagemToolbar.setImageResource(R.drawable.ilustra_egito);
                imagemToolbar.setTag(R.drawable.ilustra_egito);
                toolbarTitle.setText(R.string.tittle_theme_ancient_egypt_mythology);
                nomeTemaEscolhido = "Ancient Egypt Mythology";
                break;

            case 13:
                imagemToolbar.setImageResource(R.drawable.ilustra_warfare);
                imagemToolbar.setTag(R.drawable.ilustra_warfare);
                toolbarTitle.setText(R.string.tittle_theme_warfare);
                nomeTemaEscolhido = "Warfare";
                break;

            // All themes: the image is only a header, and each click rolls a theme in the phrase
            // pickers.
            case 0:
                imagemToolbar.setImageResource(R.drawable.allthemes);
                imagemToolbar.setTag(R.drawable.allthemes);
                toolbarTitle.setText(R.string.tittle_theme_all_themes);
                nomeTemaEscolhido = "Todos";
                break;


        }
        // Sends one theme-choice event per creation, labelled with the name the switch chose.
        mTracker.send(new HitBuilders.EventBuilder().setCategory("Escolha Tema").setAction("Click").setLabel(nomeTemaEscolhido).build());

        // Handles new-phrase clicks: it takes the snapshot, generates, then maybe shows the back
        // button and its one-time hint.
        View.OnClickListener listener = new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {

                // Taken before generating, because clicaEGeraFrase overwrites the label, tipoFrase
                // and tipoTema. On the first click this stores the placeholder and a null title.
                mFraseTemp.setTema(tipoFrase);
                mFraseTemp.setFraseSaved(phraseLabel.getText().toString());
                mFraseTemp.setTipoTema(tipoTema);

                // Passes this activity's generator fields through as arguments. The pickers then
                // also write tipoFrase and tipoTema.
                clicaEGeraFrase(checkFraseAleatoria, checkFrasePreDeterminada, phraseLabel, numeroTema, fantasiaMedieval, cartoon, scifi, terror, faroeste, noir, grecoRomanEmpire, superHeroes, fantasia, llama, ancientEgyptMythology, quickStudy, warfare);


                // Read after the generation above, whose setText has already raised the counter.
                // On the second phrase it reaches 2.
                if (mActiveBackBtn > 1) {
                    backBtn.setVisibility(View.VISIBLE);

                    // The back-button hint runs once, and a Handler made on the UI thread shows it
                    // 750 ms later on that thread.
                    Shoot.once(BACK_BUTTON_ID, new OnShootListener() {
                        @Override
                        public void onExecute(int requestId, String tag, int step) {
                            // BACK BTN Show Case
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    new MaterialTapTargetPrompt.Builder(ThemeActivity.this)
                                            .setTarget(ThemeActivity.this.findViewById(R.id.img_theme_back))
                                            .setPrimaryText(R.string.activity_theme_back_phrase_hint_title)
                                            .setSecondaryText(R.string.activity_theme_back_phrase_hint)
                                            .setBackgroundColour(ContextCompat.getColor(ThemeActivity.this, R.color.colorAccent))
                                            .show();
                                }
                            }, 750);

                        }
                    });

                }

                // Logs the theme key now in place after generating.
                Log.d("FRASETEMP", "onClick: " + tipoTema);
            }
        };

        // The same listener object serves every click of the new-phrase button.
        showNewPhraseButton.setOnClickListener(listener);

        // PEGA A FRASE ANTERIOR
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the previous phrase with its own theme, so a bookmark saves it under
                // that theme. This fires the text watcher, so the heart turns grey and the change
                // counter goes up.
                tipoFrase = mFraseTemp.getTema();
                // The setText after this fires the watcher, which sets the heart grey and unsaved
                // even if this phrase was bookmarked earlier.
                tipoTema = mFraseTemp.getTipoTema();
                phraseLabel.setText(mFraseTemp.getFraseSaved());
                // Only one step back is possible. The next new-phrase click takes a fresh
                // snapshot, and since the counter stays above 1, the button shows again.
                backBtn.setVisibility(View.GONE);
            }
        });

        // ADICIONA AOS FAVORITOS
        bookmarkBtn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {


                // Sent on every tap before the toggle, so an unsave sends both this "Salvou" event
                // and the "Cancelou" event below.
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Gera Frases").setAction("Salvar Frase").setLabel("Salvou").build());


                // Toggles the bookmark: it saves when not yet saved and deletes otherwise.
                if (!mFraseSalva) {
                    // tipoFrase is null until a phrase has been generated or restored here, so a
                    // tap on the placeholder lands in the else branch.
                    if (tipoFrase != null) {
                        // A new object is built on each save, so mFraseTemp never ends up in
                        // storage.
                        Frase frase = new Frase();

                        // Coloca a frase e o tipo em seus respectivos atributos
                        frase.setFraseSaved(phraseLabel.getText().toString());
                        frase.setTema(tipoFrase);
                        frase.setTipoTema(tipoTema);
                        // Persists one row holding the label text, the title and the key. Tapping
                        // again on the same phrase deletes it, so each phrase is saved at most
                        // once per heart state.
                        frase.save();
                        bookmarkBtn.setImageResource(R.drawable.ic_heart_red);
                        mFraseSalva = true;

                    } else {
                        UtilsLibrary.showToastShort(ThemeActivity.this, "Ocorreu um problema. Tente de novo");
                        Log.d("ERRO SALVA", "onClick: " + tipoFrase);
                    }

                } else {
                    // Matches on the phrase text alone, so it removes every saved row with that
                    // exact text, whatever its theme.
                    DataSupport.deleteAll(Frase.class, "fraseSaved=?", phraseLabel.getText().toString());
                    bookmarkBtn.setImageResource(R.drawable.ic_heart_grey);
                    mFraseSalva = false;
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Gera Frases").setAction("Salvar Frase").setLabel("Cancelou").build());

                }
                // The burst plays on every tap, whether saving, deleting or refused.
                mSmallBang.bang(bookmarkBtn);
            }
        });

        // BOTÃO DE CONFIG
        buttonDialogConfig.setOnClickListener(new View.OnClickListener() {

            // A new dialog is built on each tap and filled from the current fields, so it always
            // shows the last confirmed settings.
            public void onClick(final View v) {
                final AppCompatDialog dialog = new AppCompatDialog(ThemeActivity.this, R.style.AlertDialogCustom);
                dialog.setContentView(R.layout.dialog_config);
                dialog.setTitle(R.string.dialog_title);

                // Changes the window's attribute object in place to set the enter and exit
                // animation style.
                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                wmlp.windowAnimations = R.style.DialogAnimation;

                final RadioButton radioEasy = dialog.findViewById(R.id.radioButtonEasy);
                final RadioButton radioMedium = dialog.findViewById(R.id.radioButtonMedium);
                final RadioButton radioHard = dialog.findViewById(R.id.radioButtonHard);
                final CheckBox frasesAleatorias = dialog.findViewById(R.id.checkDialogBoxFraseAleatoria);
                final CheckBox frasesPreDeterminadas = dialog.findViewById(R.id.checkDialogBoxFrasesPreDeterminadas);


                // Difficulty only affects random phrases, so its radios start disabled unless
                // random mode is on.
                if (checkFraseAleatoria) {
                    frasesAleatorias.setChecked(true);
                } else {
                    radioEasy.setEnabled(false);
                    radioMedium.setEnabled(false);
                    radioHard.setEnabled(false);
                }

                if (checkFrasePreDeterminada) {
                    frasesPreDeterminadas.setChecked(true);
                }

                // This and the next two checks mark the radio that matches complexidade. A stored
                // value outside 1 to 3 leaves all three unchecked.
                if (complexidade == 1) {
                    radioEasy.setChecked(true);
                }

                if (complexidade == 2) {
                    radioMedium.setChecked(true);
                }

                if (complexidade == 3) {
                    radioHard.setChecked(true);
                }

                Button buttonOk = dialog.findViewById(R.id.btOkDialog);
                Button buttonCancel = dialog.findViewById(R.id.buttonCancel);

                // if button is clicked, close the custom dialog
                if (buttonOk != null) {
                    buttonOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Easy gives 1 and medium gives 2. Every other state gives 3,
                            // including none checked and hard checked.
                            if (radioEasy.isChecked()) {
                                complexidade = 1;
                                SecurePrefManager.with(ThemeActivity.this)
                                        .set("check_frase_complexidade")
                                        .value(1)
                                        .go();
                            } else if (radioMedium.isChecked()) {
                                complexidade = 2;
                                SecurePrefManager.with(ThemeActivity.this)
                                        .set("check_frase_complexidade")
                                        .value(2)
                                        .go();
                            } else {
                                complexidade = 3;
                                SecurePrefManager.with(ThemeActivity.this)
                                        .set("check_frase_complexidade")
                                        .value(3)
                                        .go();
                            }

                            // Each mode is written to both the field and the preference store, so
                            // later phrases here and later visits see the same choice.
                            if (frasesAleatorias.isChecked()) {

                                mTracker.send(new HitBuilders.EventBuilder().setCategory("Escolha Tipo Frase").setAction("Click").setLabel("Aleatórias").build());

                                checkFraseAleatoria = true;
                                SecurePrefManager.with(ThemeActivity.this)
                                        .set("check_frase_aleatoria")
                                        .value(true)
                                        .go();
                            } else {
                                // Se nao foi marcado entao vai pegar um valor false e continuar o app
                                checkFraseAleatoria = false;
                                SecurePrefManager.with(ThemeActivity.this)
                                        .set("check_frase_aleatoria")
                                        .value(false)
                                        .go();

                            }

                            // Both modes may be on at once, and clicaEGeraFrase then picks between
                            // them at random per click.
                            if (frasesPreDeterminadas.isChecked()) {
                                mTracker.send(new HitBuilders.EventBuilder().setCategory("Escolha Tipo Frase").setAction("Click").setLabel("Pré-Determinadas").build());


                                SecurePrefManager.with(ThemeActivity.this)
                                        .set("check_frase_determinada")
                                        .value(true)
                                        .go();

                                checkFrasePreDeterminada = true;

                            } else {
                                SecurePrefManager.with(ThemeActivity.this)
                                        .set("check_frase_determinada")
                                        .value(false)
                                        .go();
                                checkFrasePreDeterminada = false;
                            }

                            // Closes the dialog only after all three settings have been stored.
                            dialog.dismiss();

                        }

                    });
                }

                // Cancel closes the dialog without touching the fields or the preferences.
                buttonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // Keeps the difficulty radios enabled only while random phrases are checked.
                frasesAleatorias.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (frasesAleatorias.isChecked()) {
                            radioEasy.setEnabled(true);
                            radioMedium.setEnabled(true);
                            radioHard.setEnabled(true);

                        } else {
                            radioEasy.setEnabled(false);
                            radioMedium.setEnabled(false);
                            radioHard.setEnabled(false);
                        }
                    }
                });

                // Each radio clears the other two on click, so at most one stays checked.
                radioEasy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        radioMedium.setChecked(false);
                        radioHard.setChecked(false);

                    }
                });

                radioMedium.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        radioEasy.setChecked(false);
                        radioHard.setChecked(false);

                    }
                });

                radioHard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        radioEasy.setChecked(false);
                        radioMedium.setChecked(false);

                    }
                });

                // Shown after all listeners are attached, so no tap can arrive before they exist.
                dialog.show();

            }

        });
    }


    /**
     * Turns the two checkbox flags into a mode from 1 to 4 and sets the label from the matching
     * picker. Its parameters shadow the fields of the same names, so it works only on what the
     * caller passes in.
     */
    private void clicaEGeraFrase(boolean frasesAleatorias, boolean frasesPreDeterminadas, AutofitTextView frase, int numeroTema, GeradorDeFrasesFantasiaMedieval fantasiaMedieval, GeradorDeFrases cartoon, GeradorDeFrases scifi, GeradorDeFrasesTerror terror, GeradorDeFrases faroeste, GeradorDeFrases noir, GeradorDeFrases grecoRomanEmpire, GeradorDeFrases superHeroes, GeradorDeFrases fantasia, GeradorDeFrases llama, GeradorDeFrases ancientEgyptMythology, GeradorDeFrasesEstudosRapidos quickStudy, GeradorDeFrases warfare) {

        // For example, random on with ready-made off gives 2, and both off gives 4.
        int numeroTipoFrase = 0;
        // Se as duas checkboxes estão selecionadas
        if (frasesAleatorias && frasesPreDeterminadas) {
            numeroTipoFrase = 1;
        }
        // Se somente a caixa de valores randomicos estiver marcado
        else if (frasesAleatorias) {
            numeroTipoFrase = 2;
        }
        // Se somente a caixa de Frases Pré feitas estiver marcada
        else if (frasesPreDeterminadas) {
            numeroTipoFrase = 3;
        }

        // Se as duas caixas estiverem desmarcadas. TOAST DE ADVERTENCIA
        else {
            numeroTipoFrase = 4;
        }

        // FAZ O WORK E SELECIONA A FRASE NO PEDAÇO DO SOFTWARE QUE ESCOLHE ENTRE AS FUNCOES QUE RETORNAM FRASES RANDOMICAS
        // OU PRE FEITAS
        switch (numeroTipoFrase) {
            case 1:
                // A fair coin: 0 picks a random phrase and 1 picks a ready-made one, each about
                // half the time.
                Random numero = new Random();
                int numeroEscolheTipoFrase = numero.nextInt(2);

                if (numeroEscolheTipoFrase == 0) {
                    frase.setText(pegaFraseAleatoria(numeroTema, fantasiaMedieval, cartoon, scifi, terror, faroeste, noir, grecoRomanEmpire, superHeroes, fantasia, llama, ancientEgyptMythology, quickStudy, warfare));
                } else {
                    // nextInt(2) returns only 0 or 1, so this branch always runs when the first
                    // one does not.
                    if (numeroEscolheTipoFrase == 1) {
                        frase.setText(pegaFrasePreFeita(numeroTema, fantasiaMedieval, cartoon, scifi, terror, faroeste, noir, grecoRomanEmpire, superHeroes, fantasia, llama, ancientEgyptMythology, quickStudy, warfare));
                    }

                }

                break;

            // Random only. Difficulty applies here through the field complexidade, which the
            // picker reads.
            case 2:
                // Aquela parte de gerar frase aleatoria.
                frase.setText(pegaFraseAleatoria(numeroTema, fantasiaMedieval, cartoon, scifi, terror, faroeste, noir, grecoRomanEmpire, superHeroes, fantasia, llama, ancientEgyptMythology, quickStudy, warfare));

                break;

            case 3:
                // Pega Frases Pre Feitas
                frase.setText(pegaFrasePreFeita(numeroTema, fantasiaMedieval, cartoon, scifi, terror, faroeste, noir, grecoRomanEmpire, superHeroes, fantasia, llama, ancientEgyptMythology, quickStudy, warfare));
                break;
            // Nothing is generated, so the label, tipoFrase and tipoTema keep their previous
            // values.
            case 4: // SO MOSTRA O AVISO SE NENHUMA CHECK BOX FOI MARCADA
                Toast.makeText(getApplicationContext(), R.string.theme_activity_choose_at_least_one_phrase, Toast.LENGTH_SHORT).show();

                break;
        }

        // The bookmark hint is offered only after a phrase was actually set. Shoot.once then
        // limits it to a single showing, 300 ms later.
        if (numeroTipoFrase != 4) {
            Shoot.once(SHOWCASE_ID, new OnShootListener() {
                @Override
                public void onExecute(int requestId, String tag, int step) {
                    // BOOKMARK BTN Show Case
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new MaterialTapTargetPrompt.Builder(ThemeActivity.this)
                                    .setTarget(ThemeActivity.this.findViewById(R.id.img_theme_bookmark))
                                    .setPrimaryText(getString(R.string.title_activity_bookmark))
                                    .setSecondaryText(getString(R.string.theme_spolight_text_bookmark))
                                    .setBackgroundColour(ContextCompat.getColor(ThemeActivity.this, R.color.colorAccent))
                                    .setIcon(R.drawable.ic_heart_grey)
                                    .show();
                        }
                    }, 300);


                }
            });

        }
    }


    /**
     * Returns a random phrase for numeroTema and, as a side effect, sets tipoFrase to the theme
     * title and tipoTema to its key. It returns null when numeroTema is outside 0 to 13.
     */
    public String pegaFraseAleatoria(int numeroTema, GeradorDeFrasesFantasiaMedieval fantasiaMedieval, GeradorDeFrases
            cartoon, GeradorDeFrases scifi, GeradorDeFrasesTerror terror, GeradorDeFrases faroeste, GeradorDeFrases noir, GeradorDeFrases grecoRomanEmpire, GeradorDeFrases superHeroes, GeradorDeFrases fantasia, GeradorDeFrases llama, GeradorDeFrases ancientEgyptMythology, GeradorDeFrasesEstudosRapidos quickStudy, GeradorDeFrases warfare) {
        String frase = null;

        if (numeroTema == 0) // Se o tema escolhido foi TODOS
        {
            Random numero = new Random();

            // Rolls 0 to 12. Indices 0 to 6 are free themes in this order: medieval fantasy,
            // cartoon, sci-fi, terror, western, llama and quick study. Indices 7 to 12 are paid
            // themes. This order differs from numeroTema numbering, where llama is 6 and quick
            // study is 7.
            int numeroAllGerado = numero.nextInt(13);

            if (numeroAllGerado == 0) {
                frase = fantasiaMedieval.geraFraseAleatoria(complexidade); // Medieval Fantasy
                tipoFrase = getResources().getString(R.string.tittle_theme_medieval_fantasy);
                tipoTema = "medievalFantasy";

            } else if (numeroAllGerado == 1) {
                frase = cartoon.geraFraseAleatoria(complexidade); // editorial
                tipoFrase = getResources().getString(R.string.tittle_theme_cartoon);
                tipoTema = "Cartoon";

            } else if (numeroAllGerado == 2) {
                frase = scifi.geraFraseAleatoria(complexidade); //SCI FI
                tipoFrase = getResources().getString(R.string.tittle_theme_sci_fi);
                tipoTema = "sciFi";

            } else if (numeroAllGerado == 3) {
                frase = terror.geraFraseAleatoria(complexidade); //TERROR
                tipoFrase = getResources().getString(R.string.tittle_theme_terror);
                tipoTema = "terror";

            } else if (numeroAllGerado == 4) {
                frase = faroeste.geraFraseAleatoria(complexidade); //Faroeste
                tipoFrase = getResources().getString(R.string.tittle_theme_faroeste);
                tipoTema = "western";

            } else if (numeroAllGerado == 5) {
                frase = llama.geraFraseAleatoria(complexidade); //Llamas
                tipoFrase = getResources().getString(R.string.tittle_theme_llama);
                tipoTema = "llama";

            } else if (numeroAllGerado == 6) {
                frase = quickStudy.geraFraseAleatoria(complexidade); //Estudos Rapidos
                tipoFrase = getResources().getString(R.string.tittle_theme_quick_study);
                tipoTema = "quickStudy";
            } else if (numeroAllGerado == 7) {

                // An unpurchased pick calls this method again with a fresh roll, and the inner
                // call sets the title and key. With nothing bought, each roll is free with
                // probability 7/13, so on average 13/7, about 1.86, rolls are needed.
                if (noirComprado) { // PAGA E MANDA FRASE
                    frase = noir.geraFraseAleatoria(complexidade); //Noire
                    tipoFrase = getResources().getString(R.string.tittle_theme_noir);
                    tipoTema = "noire";

                } else {
                    // The returned phrase comes from whatever theme the deeper roll reached.
                    frase = pegaFraseAleatoria(numeroTema, fantasiaMedieval, cartoon, scifi, terror, faroeste, noir, grecoRomanEmpire, superHeroes, fantasia, llama, ancientEgyptMythology, quickStudy, warfare);
                }


            } else if (numeroAllGerado == 8) {
                if (grecoRomanEmpireComprado) {// PAGA E MANDA FRASE
                    frase = grecoRomanEmpire.geraFraseAleatoria(complexidade); //Roma
                    tipoFrase = getResources().getString(R.string.tittle_theme_greco_roman_empire);
                    tipoTema = "romanEmpire";

                } else {
                    frase = pegaFraseAleatoria(numeroTema, fantasiaMedieval, cartoon, scifi, terror, faroeste, noir, grecoRomanEmpire, superHeroes, fantasia, llama, ancientEgyptMythology, quickStudy, warfare);
                }

            } else if (numeroAllGerado == 9) {
                if (superHeroesComprado) { // PAGA E MANDA FRASE
                    frase = superHeroes.geraFraseAleatoria(complexidade); //Super Herois
                    tipoFrase = getResources().getString(R.string.tittle_theme_super_heroes);
                    tipoTema = "superHeroes";

                } else {
                    frase = pegaFraseAleatoria(numeroTema, fantasiaMedieval, cartoon, scifi, terror, faroeste, noir, grecoRomanEmpire, superHeroes, fantasia, llama, ancientEgyptMythology, quickStudy, warfare);
                }

            } else if (numeroAllGerado == 10) {
                if (fantasiaComprado) { // PAGA E MANDA FRASE
                    frase = fantasia.geraFraseAleatoria(complexidade); //Fantasia
                    tipoFrase = getResources().getString(R.string.tittle_theme_fantasia);
                    tipoTema = "fantasy";

                } else {
                    frase = pegaFraseAleatoria(numeroTema, fantasiaMedieval, cartoon, scifi, terror, faroeste, noir, grecoRomanEmpire, superHeroes, fantasia, llama, ancientEgyptMythology, quickStudy, warfare);
                }

            } else if (numeroAllGerado == 11) {
                if (ancientEgyptMythologyComprado) { // PAGA E MANDA FRASE
                    frase = ancientEgyptMythology.geraFraseAleatoria(complexidade); //Egito
                    tipoFrase = getResources().getString(R.string.tittle_theme_ancient_egypt_mythology);
                    tipoTema = "ancientEgypt";

                } else {
                    frase = pegaFraseAleatoria(numeroTema, fantasiaMedieval, cartoon, scifi, terror, faroeste, noir, grecoRomanEmpire, superHeroes, fantasia, llama, ancientEgyptMythology, quickStudy, warfare);
                }

            } else if (numeroAllGerado == 12) {
                if (warfareComprado) { // PAGA E MANDA FRASE
                    frase = warfare.geraFraseAleatoria(complexidade); //Warfare
                    tipoFrase = getResources().getString(R.string.tittle_theme_warfare);
                    tipoTema = "warfare";

                } else {
                    frase = pegaFraseAleatoria(numeroTema, fantasiaMedieval, cartoon, scifi, terror, faroeste, noir, grecoRomanEmpire, superHeroes, fantasia, llama, ancientEgyptMythology, quickStudy, warfare);
                }

            }
        }
        else if (numeroTema == 1) {
            // The single-theme branches below do not check purchase flags, so themes 8 to 13
            // generate directly when opened by number.
            frase = fantasiaMedieval.geraFraseAleatoria(complexidade); // Medieval Fantasy
            tipoFrase = getResources().getString(R.string.tittle_theme_medieval_fantasy);
            tipoTema = "medievalFantasy";

        } else if (numeroTema == 2) {
            frase = cartoon.geraFraseAleatoria(complexidade); // editorial
            tipoFrase = getResources().getString(R.string.tittle_theme_cartoon);
            // Cartoon's key is the only one starting with a capital letter. Bookmarks store it
            // exactly as written.
            tipoTema = "Cartoon";

        } else if (numeroTema == 3) {

            frase = scifi.geraFraseAleatoria(complexidade); //SCI FI
            tipoFrase = getResources().getString(R.string.tittle_theme_sci_fi);
            tipoTema = "sciFi";

        } else if (numeroTema == 4) {
            frase = terror.geraFraseAleatoria(complexidade); //TERROR
            tipoFrase = getResources().getString(R.string.tittle_theme_terror);
            tipoTema = "terror";

        } else if (numeroTema == 5) {
            frase = faroeste.geraFraseAleatoria(complexidade); //Faroeste
            tipoFrase = getResources().getString(R.string.tittle_theme_faroeste);
            tipoTema = "western";

        } else if (numeroTema == 6) {
            frase = llama.geraFraseAleatoria(complexidade); //Llamas
            tipoFrase = getResources().getString(R.string.tittle_theme_llama);
            tipoTema = "llama";

        }//end_else if_e_o_ESTUDOS_RAPIDOS
        else if (numeroTema == 7) {
            frase = quickStudy.geraFraseAleatoria(complexidade); //Estudos Rapidos
            tipoFrase = getResources().getString(R.string.tittle_theme_quick_study);
            tipoTema = "quickStudy";

        } else if (numeroTema == 8) {
            // The key is "noire", with an e, the same as in the all-themes branch and in
            // pegaFrasePreFeita.
            frase = noir.geraFraseAleatoria(complexidade); // Noire
            tipoFrase = getResources().getString(R.string.tittle_theme_noir);
            tipoTema = "noire";

        }//end_else _e_OGrecoReumEmpire!
        else if (numeroTema == 9) {
            frase = grecoRomanEmpire.geraFraseAleatoria(complexidade); // Roma
            tipoFrase = getResources().getString(R.string.tittle_theme_greco_roman_empire);
            tipoTema = "romanEmpire";

        }//end_else if_e_o_SuperHerois
        else if (numeroTema == 10) {
            frase = superHeroes.geraFraseAleatoria(complexidade); // Super Herois
            tipoFrase = getResources().getString(R.string.tittle_theme_super_heroes);
            tipoTema = "superHeroes";

        }//end_else if_e_o_Fantasia
        else if (numeroTema == 11) {
            frase = fantasia.geraFraseAleatoria(complexidade); // Fantasia
            tipoFrase = getResources().getString(R.string.tittle_theme_fantasia);
            tipoTema = "fantasy";

        }//end_else if_e_o_AncientEgyptMythology
        else if (numeroTema == 12) {
            frase = ancientEgyptMythology.geraFraseAleatoria(complexidade); // Egito
            tipoFrase = getResources().getString(R.string.tittle_theme_ancient_egypt_mythology);
            tipoTema = "ancientEgypt";

        }//end_else if_e_o_Warfare
        else if (numeroTema == 13) {
            frase = warfare.geraFraseAleatoria(complexidade); // Warfare
            tipoFrase = getResources().getString(R.string.tittle_theme_warfare);
            tipoTema = "warfare";

        }

        // Null only when numeroTema matched no branch. setText then shows empty text.
        return frase;
    }


    /**
     * The ready-made counterpart of pegaFraseAleatoria. It has the same branches, theme order and
     * side effects on tipoFrase and tipoTema, but does not use complexidade.
     */
    public String pegaFrasePreFeita(int numeroTema, GeradorDeFrasesFantasiaMedieval fantasiaMedieval, GeradorDeFrases
            cartoon, GeradorDeFrases scifi, GeradorDeFrasesTerror terror, GeradorDeFrases faroeste, GeradorDeFrases noir, GeradorDeFrases grecoRomanEmpire, GeradorDeFrases superHeroes, GeradorDeFrases fantasia, GeradorDeFrases llama, GeradorDeFrases ancientEgyptMythology, GeradorDeFrasesEstudosRapidos quickStudy, GeradorDeFrases warfare) {
        String frase = null;

        if (numeroTema == 0) // Se o tema escolhido foi TODOS
        {
            Random numero = new Random();

            // The same 0 to 12 roll and theme order as the random picker. Indices 7 and up need
            // the matching purchase flag.
            int numeroAllGerado = numero.nextInt(13);

            if (numeroAllGerado == 0) {
                frase = fantasiaMedieval.geraFrasePreFeita(); // Medieval Fantasy
                tipoFrase = getResources().getString(R.string.tittle_theme_medieval_fantasy);
                tipoTema = "medievalFantasy";

            } else if (numeroAllGerado == 1) {
                frase = cartoon.geraFrasePreFeita(); // Cartoon
                tipoFrase = getResources().getString(R.string.tittle_theme_cartoon);
                tipoTema = "Cartoon";

            } else if (numeroAllGerado == 2) {
                frase = scifi.geraFrasePreFeita(); //SCI FI
                tipoFrase = getResources().getString(R.string.tittle_theme_sci_fi);
                tipoTema = "sciFi";

            } else if (numeroAllGerado == 3) {
                frase = terror.geraFrasePreFeita(); //TERROR
                tipoFrase = getResources().getString(R.string.tittle_theme_terror);
                tipoTema = "terror";

            } else if (numeroAllGerado == 4) {
                frase = faroeste.geraFrasePreFeita(); //Faroeste
                tipoFrase = getResources().getString(R.string.tittle_theme_faroeste);
                tipoTema = "western";

            } else if (numeroAllGerado == 5) {
                frase = llama.geraFrasePreFeita(); //Llamas
                tipoFrase = getResources().getString(R.string.tittle_theme_llama);
                tipoTema = "llama";

            } else if (numeroAllGerado == 6) {
                frase = quickStudy.geraFrasePreFeita(); //Estudos Rapidos
                tipoFrase = getResources().getString(R.string.tittle_theme_quick_study);
                tipoTema = "quickStudy";


            } else if (numeroAllGerado == 7) { // NOIR

                if (noirComprado) { // PAGA E MANDA FRASE
                    frase = noir.geraFrasePreFeita(); //noire
                    tipoFrase = getResources().getString(R.string.tittle_theme_noir);
                    tipoTema = "noire";

                } else {
                    // When unpurchased, it calls itself again with a fresh roll. The probability
                    // and average roll count are the same as in the random picker.
                    frase = pegaFrasePreFeita(numeroTema, fantasiaMedieval, cartoon, scifi, terror, faroeste, noir, grecoRomanEmpire, superHeroes, fantasia, llama, ancientEgyptMythology, quickStudy, warfare);
                }

            } else if (numeroAllGerado == 8) { // ROMANI

                if (grecoRomanEmpireComprado) { // PAGA E MANDA FRASE
                    frase = grecoRomanEmpire.geraFrasePreFeita(); //Roman Empire
                    tipoFrase = getResources().getString(R.string.tittle_theme_greco_roman_empire);
                    tipoTema = "romanEmpire";

                } else {
                    frase = pegaFrasePreFeita(numeroTema, fantasiaMedieval, cartoon, scifi, terror, faroeste, noir, grecoRomanEmpire, superHeroes, fantasia, llama, ancientEgyptMythology, quickStudy, warfare);
                }


            } else if (numeroAllGerado == 9) { // HEROIS

                if (superHeroesComprado) { // PAGA E MANDA FRASE
                    frase = superHeroes.geraFrasePreFeita(); //Super Herois
                    tipoFrase = getResources().getString(R.string.tittle_theme_super_heroes);
                    tipoTema = "superHeroes";

                } else {
                    frase = pegaFrasePreFeita(numeroTema, fantasiaMedieval, cartoon, scifi, terror, faroeste, noir, grecoRomanEmpire, superHeroes, fantasia, llama, ancientEgyptMythology, quickStudy, warfare);
                }

            } else if (numeroAllGerado == 10) { // FANTASIA

                if (fantasiaComprado) { // PAGA E MANDA FRASE
                    frase = fantasia.geraFrasePreFeita(); //Fantasia
                    tipoFrase = getResources().getString(R.string.tittle_theme_fantasia);
                    tipoTema = "fantasy";

                } else {
                    frase = pegaFrasePreFeita(numeroTema, fantasiaMedieval, cartoon, scifi, terror, faroeste, noir, grecoRomanEmpire, superHeroes, fantasia, llama, ancientEgyptMythology, quickStudy, warfare);

                }

            } else if (numeroAllGerado == 11) { // EGYPT

                if (ancientEgyptMythologyComprado) { // PAGA E MANDA FRASE
                    frase = ancientEgyptMythology.geraFrasePreFeita(); //Egito
                    tipoFrase = getResources().getString(R.string.tittle_theme_ancient_egypt_mythology);
                    tipoTema = "ancientEgypt";

                } else {
                    frase = pegaFrasePreFeita(numeroTema, fantasiaMedieval, cartoon, scifi, terror, faroeste, noir, grecoRomanEmpire, superHeroes, fantasia, llama, ancientEgyptMythology, quickStudy, warfare);

                }

            } else if (numeroAllGerado == 12) { // Warfare

                if (warfareComprado) { // PAGA E MANDA FRASE
                    frase = warfare.geraFrasePreFeita(); //Warfare
                    tipoFrase = getResources().getString(R.string.tittle_theme_warfare);
                    tipoTema = "warfare";

                } else {
                    frase = pegaFrasePreFeita(numeroTema, fantasiaMedieval, cartoon, scifi, terror, faroeste, noir, grecoRomanEmpire, superHeroes, fantasia, llama, ancientEgyptMythology, quickStudy, warfare);

                }

            }
        }// Se o tema escolhido nao foi o ALL então...
        else if (numeroTema == 1) {
            // The single-theme branches below generate without any purchase check, as in the
            // random picker.
            frase = fantasiaMedieval.geraFrasePreFeita(); // Medieval Fantasy
            tipoFrase = getResources().getString(R.string.tittle_theme_medieval_fantasy);
            tipoTema = "medievalFantasy";

        } else if (numeroTema == 2) {
            frase = cartoon.geraFrasePreFeita(); // editorial
            tipoFrase = getResources().getString(R.string.tittle_theme_cartoon);
            tipoTema = "Cartoon";

        } else if (numeroTema == 3) {

            frase = scifi.geraFrasePreFeita(); //SCI FI
            tipoFrase = getResources().getString(R.string.tittle_theme_sci_fi);
            tipoTema = "sciFi";

        } else if (numeroTema == 4) {
            frase = terror.geraFrasePreFeita(); //TERROR
            tipoFrase = getResources().getString(R.string.tittle_theme_terror);
            tipoTema = "terror";

        } else if (numeroTema == 5) {
            frase = faroeste.geraFrasePreFeita(); //Faroeste
            tipoFrase = getResources().getString(R.string.tittle_theme_faroeste);
            tipoTema = "western";

        } else if (numeroTema == 6) {
            frase = llama.geraFrasePreFeita(); //Llamas
            tipoFrase = getResources().getString(R.string.tittle_theme_llama);
            tipoTema = "llama";

        }//end_else if_e_o_ESTUDOS_RAPIDOS
        else if (numeroTema == 7) {
            frase = quickStudy.geraFrasePreFeita(); //Estudos Rapidos
            tipoFrase = getResources().getString(R.string.tittle_theme_quick_study);
            tipoTema = "quickStudy";

        }//end_else_e_oNOIR
        else if (numeroTema == 8) {
            frase = noir.geraFrasePreFeita(); // Noire
            tipoFrase = getResources().getString(R.string.tittle_theme_noir);
            tipoTema = "noire";

        }//end_else _e_OGrecoReumEmpire!
        else if (numeroTema == 9) {
            frase = grecoRomanEmpire.geraFrasePreFeita(); // Roma
            tipoFrase = getResources().getString(R.string.tittle_theme_greco_roman_empire);
            tipoTema = "romanEmpire";

        }//end_else if_e_o_SuperHerois
        else if (numeroTema == 10) {
            frase = superHeroes.geraFrasePreFeita(); // Super Herois
            tipoFrase = getResources().getString(R.string.tittle_theme_super_heroes);
            tipoTema = "superHeroes";

        }//end_else if_e_o_Fantasia
        else if (numeroTema == 11) {
            frase = fantasia.geraFrasePreFeita(); // Fantasia
            tipoFrase = getResources().getString(R.string.tittle_theme_fantasia);
            tipoTema = "fantasy";

        }//end_else if_e_o_AncientEgyptMythology
        else if (numeroTema == 12) {
            frase = ancientEgyptMythology.geraFrasePreFeita(); // Egito
            tipoFrase = getResources().getString(R.string.tittle_theme_ancient_egypt_mythology);
            tipoTema = "ancientEgypt";

        }//end_else if_e_o_Warfare
        else if (numeroTema == 13) {
            frase = warfare.geraFrasePreFeita(); // Warfare
            tipoFrase = getResources().getString(R.string.tittle_theme_warfare);
            tipoTema = "warfare";

        }

        // Null when numeroTema is outside 0 to 13.
        return frase;
    }

    /**
     * Handles only the toolbar up arrow here. Any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean ret = false;
        int id = item.getItemId();

        switch (id) {


            case android.R.id.home:
                // Finishes with the reverse of a shared-element enter transition when there is
                // one, and plainly otherwise.
                supportFinishAfterTransition();
                ret = true;
                break;

            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;

    }

    /**
     * Replaces the app-wide bundle with the current phrase and, only when bookmarked, a saved
     * flag. onResume restores from it, and onCreate clears it on a fresh start.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // mActivitySaveInstanceState
        Bundle state = new Bundle();
        // Whatever the label shows is stored, even the placeholder.
        state.putString("frase", phraseLabel.getText().toString());

        // The key is written only when true. getBoolean on a missing key returns false, so the
        // absent case reads back as unsaved.
        if (mFraseSalva) {
            state.putBoolean("fraseFoiSalva", true);
        }

        // A new bundle replaces the old one each pause, so no stale keys carry over.
        MyApp.getInstance().setSavedData(state);

        Log.d("ChooseActivity", "onPause: pausou");

    }

    @Override
    protected void onResume() {
        super.onResume();


        // Records a screen view under a fixed name on every resume.
        mTracker.setScreenName("Tela Constroi Frases");
        mTracker.send
                (new HitBuilders.ScreenViewBuilder().build());

        // Shows the placeholder when a mode is on. The watcher ignores this text, so the heart and
        // counter are not touched.
        if (checkFraseAleatoria || checkFrasePreDeterminada) {
            phraseLabel.setText(R.string.activity_theme_phrase_checked);
        }

        Bundle state = MyApp.getInstance().getSavedData();
        // After a fresh onCreate the bundle is empty, so the placeholder stays. After a rotation
        // or a return from another screen, the stored phrase replaces it.
        if (state != null && state.size() > 0) {

            // This fires the watcher, which sets the flag false and the heart grey. The flag must
            // be read from the bundle afterwards, or the watcher would undo it.
            phraseLabel.setText(state.getString("frase"));
            // False when the key is missing, which matches how onPause writes it.
            mFraseSalva = state.getBoolean("fraseFoiSalva");

            if (mFraseSalva) {
                // The heart turns red only for a saved phrase. Otherwise it stays as the watcher
                // left it.
                bookmarkBtn.setImageResource(R.drawable.ic_heart_red);
            }

        }

    }

    /**
     * Shows the config-button hint once per SETUP_PHRASE_ID, 750 ms after onCreate calls this,
     * through a Handler made on the UI thread.
     */
    protected void showTapSetup() {

        // Shoot.once runs the listener only for the first request with this key, so later
        // creations skip the prompt.
        Shoot.once(SETUP_PHRASE_ID, new OnShootListener() {
            @Override
            public void onExecute(int requestId, String tag, int step) {
                // CONFIG BTN Show Case
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new MaterialTapTargetPrompt.Builder(ThemeActivity.this)
                                .setTarget(ThemeActivity.this.findViewById(R.id.buttonConfig))
                                .setPrimaryText(R.string.activity_theme_set_phrase_hint_title)
                                .setSecondaryText(R.string.activity_theme_set_phrase_hint)
                                .setBackgroundColour(ContextCompat.getColor(ThemeActivity.this, R.color.colorAccent))
                                .show();
                    }
                }, 750);

            }
        });

    }

}
