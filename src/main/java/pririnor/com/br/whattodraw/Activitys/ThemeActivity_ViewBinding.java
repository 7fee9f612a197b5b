/*
 * Connects a ThemeActivity to its layout and its word lists. The constructor looks up eight
 * required views inside the given source view and stores each, cast to its widget type, in a field
 * of the target. It then copies string arrays, plus one single string, from the source view's
 * resources into further target fields. unbind clears only the view fields, so the activity keeps
 * its arrays. The expected order is the constructor first and then at most one unbind, because a
 * second unbind throws IllegalStateException.
 */
package pririnor.com.br.whattodraw.Activitys;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pririnor.com.br.whattodraw.R;

import me.grantland.widget.AutofitTextView;

/**
 * T is bounded by ThemeActivity, so the same binder also works for any subclass of that activity.
 */
public class ThemeActivity_ViewBinding<T extends ThemeActivity> implements Unbinder {
  /**
   * Holds the bound activity from the constructor until unbind sets it to null; null means the
   * bindings have already been cleared.
   */
  protected T target;

  /**
   * Runs on the UI thread. source must be the root of an inflated layout that contains every id
   * looked up below.
   */
  @UiThread
  public ThemeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is missing or the view has
    // another class, and the quoted field description goes into that error. Construction therefore
    // stops at the first view that is missing.
    target.imagemToolbar = Utils.findRequiredViewAsType(source, R.id.imagem_toolbar, "field 'imagemToolbar'", ImageView.class);
    target.buttonDialogConfig = Utils.findRequiredViewAsType(source, R.id.buttonConfig, "field 'buttonDialogConfig'", ImageView.class);
    target.showNewPhraseButton = Utils.findRequiredViewAsType(source, R.id.buttonNewPhrase, "field 'showNewPhraseButton'", Button.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.theme_title, "field 'toolbarTitle'", TextView.class);
    // AutofitTextView comes from the autofit widget library, which shrinks the text size so a
    // phrase fits its bounds.
    target.phraseLabel = Utils.findRequiredViewAsType(source, R.id.Phrase, "field 'phraseLabel'", AutofitTextView.class);
    target.toolbarTheme = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbarTheme'", Toolbar.class);
    target.bookmarkBtn = Utils.findRequiredViewAsType(source, R.id.img_theme_bookmark, "field 'bookmarkBtn'", ImageView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.img_theme_back, "field 'backBtn'", ImageView.class);

    // The resources come from the source view, so the arrays are read with that view's current
    // configuration, such as its locale.
    Resources res = source.getResources();
    // Most themes get the same set of arrays: nome, objeto, acao, alvo, lugar and frasePreFeita,
    // each stored in the field of the same name.
    target.nomeCartoon = res.getStringArray(R.array.nomeCartoon);
    target.objetoCartoon = res.getStringArray(R.array.objetoCartoon);
    target.acaoCartoon = res.getStringArray(R.array.acaoCartoon);
    target.alvoCartoon = res.getStringArray(R.array.alvoCartoon);
    target.lugarCartoon = res.getStringArray(R.array.lugarCartoon);
    target.frasePreFeitaCartoon = res.getStringArray(R.array.frasePreFeitaCartoon);
    // Only the FantasiaMedieval theme has a raca array in addition to the usual set.
    target.racaFantasiaMedieval = res.getStringArray(R.array.racaFantasiaMedieval);
    target.nomeFantasiaMedieval = res.getStringArray(R.array.nomeFantasiaMedieval);
    target.objetoFantasiaMedieval = res.getStringArray(R.array.objetoFantasiaMedieval);
    target.acaoFantasiaMedieval = res.getStringArray(R.array.acaoFantasiaMedieval);
    target.alvoFantasiaMedieval = res.getStringArray(R.array.alvoFantasiaMedieval);
    target.lugarFantasiaMedieval = res.getStringArray(R.array.lugarFantasiaMedieval);
    target.frasePreFeitaFantasiaMedieval = res.getStringArray(R.array.frasePreFeitaFantasiaMedieval);
    target.nomeScifi = res.getStringArray(R.array.nomeScifi);
    target.objetoScifi = res.getStringArray(R.array.objetoScifi);
    target.acaoScifi = res.getStringArray(R.array.acaoScifi);
    target.alvoScifi = res.getStringArray(R.array.alvoScifi);
    target.lugarScifi = res.getStringArray(R.array.lugarScifi);
    target.frasePreFeitaScifi = res.getStringArray(R.array.frasePreFeitaScifi);
    // The Terror theme has no objeto array; only nome, acao, alvo, lugar and frasePreFeita are
    // loaded for it.
    target.nomeTerror = res.getStringArray(R.array.nomeTerror);
    target.acaoTerror = res.getStringArray(R.array.acaoTerror);
    target.alvoTerror = res.getStringArray(R.array.alvoTerror);
    target.lugarTerror = res.getStringArray(R.array.lugarTerror);
    target.frasePreFeitaTerror = res.getStringArray(R.array.frasePreFeitaTerror);
    target.nomeFaroeste = res.getStringArray(R.array.nomeFaroeste);
    target.objetoFaroeste = res.getStringArray(R.array.objetoFaroeste);
    target.acaoFaroeste = res.getStringArray(R.array.acaoFaroeste);
    target.alvoFaroeste = res.getStringArray(R.array.alvoFaroeste);
    target.lugarFaroeste = res.getStringArray(R.array.lugarFaroeste);
    target.frasePreFeitaFaroeste = res.getStringArray(R.array.frasePreFeitaFaroeste);
    target.nomeLlama = res.getStringArray(R.array.nomeLlama);
    target.objetoLlama = res.getStringArray(R.array.objetoLlama);
    target.acaoLlama = res.getStringArray(R.array.acaoLlama);
    target.alvoLlama = res.getStringArray(R.array.alvoLlama);
    target.lugarLlama = res.getStringArray(R.array.lugarLlama);
    target.frasePreFeitaLlama = res.getStringArray(R.array.frasePreFeitaLlama);
    target.nomeNoir = res.getStringArray(R.array.nomeNoir);
    target.objetoNoir = res.getStringArray(R.array.objetoNoir);
    target.acaoNoir = res.getStringArray(R.array.acaoNoir);
    target.alvoNoir = res.getStringArray(R.array.alvoNoir);
    target.lugarNoir = res.getStringArray(R.array.lugarNoir);
    target.frasePreFeitaNoir = res.getStringArray(R.array.frasePreFeitaNoir);
    target.nomeGrecoRomanEmpire = res.getStringArray(R.array.nomeGrecoRomanEmpire);
    target.objetoGrecoRomanEmpire = res.getStringArray(R.array.objetoGrecoRomanEmpire);
    target.acaoGrecoRomanEmpire = res.getStringArray(R.array.acaoGrecoRomanEmpire);
    target.alvoGrecoRomanEmpire = res.getStringArray(R.array.alvoGrecoRomanEmpire);
    target.lugarGrecoRomanEmpire = res.getStringArray(R.array.lugarGrecoRomanEmpire);
    target.frasePreFeitaGrecoRomanEmpire = res.getStringArray(R.array.frasePreFeitaGrecoRomanEmpire);
    target.nomeSuperHeroes = res.getStringArray(R.array.nomeSuperHeroes);
    target.objetoSuperHeroes = res.getStringArray(R.array.objetoSuperHeroes);
    target.acaoSuperHeroes = res.getStringArray(R.array.acaoSuperHeroes);
    target.alvoSuperHeroes = res.getStringArray(R.array.alvoSuperHeroes);
    target.lugarSuperHeroes = res.getStringArray(R.array.lugarSuperHeroes);
    target.frasePreFeitaSuperHeroes = res.getStringArray(R.array.frasePreFeitaSuperHeroes);
    target.nomeFantasia = res.getStringArray(R.array.nomeFantasia);
    target.objetoFantasia = res.getStringArray(R.array.objetoFantasia);
    target.acaoFantasia = res.getStringArray(R.array.acaoFantasia);
    target.alvoFantasia = res.getStringArray(R.array.alvoFantasia);
    target.lugarFantasia = res.getStringArray(R.array.lugarFantasia);
    target.frasePreFeitaFantasia = res.getStringArray(R.array.frasePreFeitaFantasia);
    target.nomeAncientEgyptMythology = res.getStringArray(R.array.nomeAncientEgyptMythology);
    target.objetoAncientEgyptMythology = res.getStringArray(R.array.objetoAncientEgyptMythology);
    target.acaoAncientEgyptMythology = res.getStringArray(R.array.acaoAncientEgyptMythology);
    target.alvoAncientEgyptMythology = res.getStringArray(R.array.alvoAncientEgyptMythology);
    target.lugarAncientEgyptMythology = res.getStringArray(R.array.lugarAncientEgyptMythology);
    target.frasePreFeitaAncientEgyptMythology = res.getStringArray(R.array.frasePreFeitaAncientEgyptMythology);
    // The EstudosRapidos theme uses its own set: two objeto arrays, three pessoa arrays, three
    // animal arrays, and cenario with its adjetivo and condicao arrays.
    target.objetoEstudosRapidos = res.getStringArray(R.array.objetoEstudosRapidos);
    target.objeto2EstudosRapidos = res.getStringArray(R.array.objeto2EstudosRapidos);
    target.pessoaEstudosRapidos = res.getStringArray(R.array.pessoaEstudosRapidos);
    target.pessoa2EstudosRapidos = res.getStringArray(R.array.pessoa2EstudosRapidos);
    target.pessoa3EstudosRapidos = res.getStringArray(R.array.pessoa3EstudosRapidos);
    target.animalEstudosRapidos = res.getStringArray(R.array.animalEstudosRapidos);
    target.animal2EstudosRapidos = res.getStringArray(R.array.animal2EstudosRapidos);
    target.animal3EstudosRapidos = res.getStringArray(R.array.animal3EstudosRapidos);
    target.cenarioEstudosRapidos = res.getStringArray(R.array.cenarioEstudosRapidos);
    target.cenarioAdjetivoEstudosRapidos = res.getStringArray(R.array.cenarioAdjetivoEstudosRapidos);
    target.cenarioCondicaoEstudosRapidos = res.getStringArray(R.array.cenarioCondicaoEstudosRapidos);
    // The resource id here is preFeitaEstudosRapidos and not frasePreFeitaEstudosRapidos. A search
    // by the field name will not find the array resource, so a rename on either side must keep
    // this pairing.
    target.frasePreFeitaEstudosRapidos = res.getStringArray(R.array.preFeitaEstudosRapidos);
    // Like Terror, the Warfare theme has no objeto array.
    target.nomeWarfare = res.getStringArray(R.array.nomeWarfare);
    target.acaoWarfare = res.getStringArray(R.array.acaoWarfare);
    target.alvoWarfare = res.getStringArray(R.array.alvoWarfare);
    target.lugarWarfare = res.getStringArray(R.array.lugarWarfare);
    target.frasePreFeitaWarfare = res.getStringArray(R.array.frasePreFeitaWarfare);
    // This is a single string read with getString, not an array, and it is kept with the
    // EstudosRapidos data.
    target.artigoEstudosRapidos = res.getString(R.string.artigoEstudosRapidos);
  }

  /**
   * Releases the view references so the activity no longer holds widgets from a destroyed layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the view fields are reset. The string arrays and artigoEstudosRapidos keep their values
    // on the activity.
    target.imagemToolbar = null;
    target.buttonDialogConfig = null;
    target.showNewPhraseButton = null;
    target.toolbarTitle = null;
    target.phraseLabel = null;
    target.toolbarTheme = null;
    target.bookmarkBtn = null;
    target.backBtn = null;

    // Setting target to null marks the binder as spent, which makes the check above reject any
    // later unbind.
    this.target = null;
  }
}
