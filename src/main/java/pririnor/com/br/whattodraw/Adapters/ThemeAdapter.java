/*
 * Lists themes in a RecyclerView. Each row is inflated from row_theme and bound through
 * ThemeViewHolder. onBindViewHolder sets the theme name, and for a premium theme that has not been
 * bought it shows the buy tag and loads the alternative PB icon with Glide. Otherwise it shows the
 * normal icon and hides the tag.
 */
package pririnor.com.br.whattodraw.Adapters;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import pririnor.com.br.whattodraw.Models.Tema;
import pririnor.com.br.whattodraw.R;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {
  private List<Tema> temaList;
  private Activity activity;

  public ThemeAdapter(List<Tema> temaListLoaded, Activity activityLoaded) {
    temaList = temaListLoaded;
    activity = activityLoaded;
  }

  @Override
  public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.row_theme, parent, false);

    return new ThemeViewHolder(v);
  }

  @Override
  public void onBindViewHolder(ThemeViewHolder holder, int position) {
    // Holders are reused between rows, so every branch below has to set both the icon and the buy
    // tag's visibility.
    Tema t = temaList.get(position);
    final boolean comprado = t.isPurchasedTema();

    holder.temaTexto.setText(t.getNomeTema());
    // Example: getIsPremium() returns 1 and isPurchasedTema() returns false, so the tag is shown
    // with the PB icon. A free theme (0), or one that has been bought, takes the else branch.
    if (t.getIsPremium() != 0 && !comprado) {
      holder.buyImage.setVisibility(View.VISIBLE);
      // Caches the image on disk so that later binds of the same icon do not decode it again.
      Glide.with(activity)
              .load(t.getIconeTemaPB())
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .into(holder.temaIcone);
    } else {
      Glide.with(activity)
              .load(t.getIconeTema())
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .into(holder.temaIcone);
      // The tag is hidden explicitly because a reused holder may still show it from a premium row.
      holder.buyImage.setVisibility(View.GONE);
    }
  }

  /**
   * Builds a new holder over the given view, which rebinds its fields, and returns only the icon
   * ImageView. The view must contain all four ids, or the binding throws.
   */
  public View getItem(View view) {
    ThemeViewHolder holder = new ThemeViewHolder(view);
    return holder.temaIcone;
  }

  @Override
  public int getItemCount() {
    return temaList.size();
  }

  /**
   * The class is not static, so each holder keeps a reference to its adapter. ButterKnife fills
   * the annotated fields in the constructor.
   */
  public class ThemeViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.card_tema)
    CardView temaCard;

    @BindView(R.id.image_row)
    ImageView temaIcone;

    @BindView(R.id.txt_row)
    TextView temaTexto;

    @BindView(R.id.img_buy_tag)
    ImageView buyImage;

    public ThemeViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
