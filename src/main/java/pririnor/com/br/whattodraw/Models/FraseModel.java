/*
 * Turns a saved Frase into a FastAdapter list row. The item reports its row type and layout, and a
 * shared factory builds a BookmarkViewHolder whose views ButterKnife binds. bindView then copies
 * the theme name and phrase into the row, picks an icon from the theme name and applies a
 * selectable background. The Frase must be supplied through the constructor or setFrase before the
 * row is bound, because bindView reads it directly.
 */
package pririnor.com.br.whattodraw.Models;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.utils.FastAdapterUIUtils;
import com.mikepenz.fastadapter.utils.ViewHolderFactory;
import com.mikepenz.materialize.util.UIUtils;

import java.util.List;

import pririnor.com.br.whattodraw.R;

import me.grantland.widget.AutofitTextView;

public class FraseModel extends AbstractItem<FraseModel, FraseModel.BookmarkViewHolder> {
    /**
     * One static factory serves every item; getFactory hands it to the adapter to wrap each
     * inflated row_bookmark view.
     */
    private static final ViewHolderFactory<? extends BookmarkViewHolder> FACTORY = new ItemFactory();

    /**
     * Source of all text and of the icon choice in bindView; the no-argument constructor leaves it
     * null until setFrase is called.
     */
    private Frase frase;

    private Activity activity;

    private boolean mSelected;

    public FraseModel(Frase frase) {
        this.frase = frase;
    }
    public FraseModel() {
    }


    public Frase getFrase() {
        return frase;
    }

    public void setFrase(Frase frase) {
        this.frase = frase;
    }

    @Override
    public int getType() {
        // FastAdapter uses this id to tell item types apart, so all FraseModel rows share one view
        // type and can reuse each other's holders.
        return R.id.bookmark_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.row_bookmark;
    }


    @Override
    public void bindView(BookmarkViewHolder holder, List payloads) {
        super.bindView(holder, payloads);
        holder.nomeTema.setText(frase.getTema());
        holder.fraseTema.setText(frase.getFraseSaved());
        Context ctx = holder.itemView.getContext();
        Log.d("TipoTema", "bindView: " + frase.getTipoTema());
        // The icon is set directly first, so if the Glide request below throws, this drawable
        // stays shown. setIcone returns null for an unknown theme, which leaves the ImageView
        // empty.
        holder.iconeTema.setImageDrawable(setIcone(ctx, frase.getTema()));
        try {
            // Glide receives the same Drawable again, through a second setIcone call, and scales
            // it with centerCrop into the row's ImageView.
            Glide.with(ctx)
                    .load(setIcone(ctx, frase.getTema()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(holder.iconeTema);
        } catch (Exception e) {

        }

        // The row background is a selectable drawable tinted with colorSelectable, so the row
        // shows that colour when selected.
        UIUtils.setBackground(holder.itemView, FastAdapterUIUtils.getSelectableBackground(ctx, ContextCompat.getColor(ctx, R.color.colorSelectable), false));
    }

    //Método para setar os icones dos tema
    private Drawable setIcone(Context context, String tema) {
        // Every call loads all thirteen drawables before the switch, although only one is
        // returned. Theme names must match exactly, in Portuguese or English: for example "Guerra"
        // and "Warfare" both give ic_warfare, while "Noir", "Terror" and "Llama" each have a
        // single label.
        Drawable drawableEditorialCartoon = context.getResources().getDrawable(R.drawable.ic_cartoon);
        Drawable drawableEstudoRapido = context.getResources().getDrawable(R.drawable.ic_quick_study);
        Drawable drawableCyberpunkEspaco = context.getResources().getDrawable(R.drawable.ic_cyberpunk);
        Drawable drawableFantasia = context.getResources().getDrawable(R.drawable.ic_fantasy);
        Drawable drawableFaroeste = context.getResources().getDrawable(R.drawable.ic_west);
        Drawable drawableFantasiaMedieval = context.getResources().getDrawable(R.drawable.ic_medieval);
        Drawable drawableGuerra = context.getResources().getDrawable(R.drawable.ic_warfare);
        Drawable drawableMitoGreco = context.getResources().getDrawable(R.drawable.ic_greco);
        Drawable drawableMitoEgito = context.getResources().getDrawable(R.drawable.ic_egypt);
        Drawable drawableNoir = context.getResources().getDrawable(R.drawable.ic_noir);
        Drawable drawableSuperHeroes = context.getResources().getDrawable(R.drawable.ic_superheroe);
        Drawable drawableTerror = context.getResources().getDrawable(R.drawable.ic_terror);
        Drawable drawableLlama = context.getResources().getDrawable(R.drawable.ic_llama);
        Drawable drawableReturn = null;

        // A switch on a String needs tema to be non-null, otherwise it throws
        // NullPointerException. A name not listed here, including another spelling or letter case,
        // leaves drawableReturn null.
        switch (tema) {
            case "Fantasia":
            case "Fantasy":
                drawableReturn = drawableFantasia;
                break;
            case "Fantasia Medieval":
            case "Medieval Fantasy":
                drawableReturn = drawableFantasiaMedieval;
                break;
            case "Faroeste":
            case "Western":
                drawableReturn = drawableFaroeste;
                break;
            case "Cyberpunk e Espaço":
            case "Cyberpunk and Space":
                drawableReturn = drawableCyberpunkEspaco;
                break;
            case "Warfare":
            case "Guerra":
                drawableReturn = drawableGuerra;
                break;
            case "Ancient Egypt Mythology":
            case "Mitologia do Egito Antigo":
                drawableReturn = drawableMitoEgito;
                break;
            case "Greco-Roman Mythology":
            case "Mitologia Greco-Romana":
                drawableReturn = drawableMitoGreco;
                break;
            case "Editorial e Cartoon":
            case "Editorial and Cartoon":
                drawableReturn = drawableEditorialCartoon;
                break;
            case "Estudo Rápido":
            case "Quick Study":
                drawableReturn = drawableEstudoRapido;
                break;
            case "Noir":
                drawableReturn = drawableNoir;
                break;
            case "Super Heroes":
            case "Super Heróis":
                drawableReturn = drawableSuperHeroes;
                break;
            case "Terror":
                drawableReturn = drawableTerror;
                break;
            case "Llama":
                drawableReturn = drawableLlama;
                break;
        }
        return drawableReturn;
    }

    @Override
    public boolean isSelected() {
        // Only delegates, so selection state stays with AbstractItem.
        return super.isSelected();
    }

    @Override
    public ViewHolderFactory<? extends BookmarkViewHolder> getFactory() {
        return FACTORY;
    }

    /**
     * Holds the three views of one row_bookmark row; each field's id must exist in that layout.
     */
    public static class BookmarkViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_theme_row_bookmark)
        TextView nomeTema;

        @BindView(R.id.tv_text_row_bookmark)
        AutofitTextView fraseTema;

        @BindView(R.id.icon_row_bookmark)
        ImageView iconeTema;

        protected View itemView;

        public BookmarkViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields from the view tree, so they are null
            // before this call.
            ButterKnife.bind(this, view);
            // This field has the same name as RecyclerView.ViewHolder's itemView and hides it.
            // Both refer to the same row view, which bindView uses to get its Context.
            this.itemView = view;
        }
    }

    /**
     * Creates a BookmarkViewHolder for each view the adapter inflates from getLayoutRes.
     */
    protected static class ItemFactory implements ViewHolderFactory<BookmarkViewHolder> {
        @Override
        public BookmarkViewHolder create(View v) {
            return new BookmarkViewHolder(v);
        }
    }
}
