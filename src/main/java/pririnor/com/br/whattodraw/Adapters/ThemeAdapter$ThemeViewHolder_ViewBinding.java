/*
 * Binds the four views of a theme row (card, icon, label and buy tag) to a ThemeViewHolder. The
 * constructor looks each one up in the row view, and unbind sets them to null and rejects a second
 * call.
 */
package pririnor.com.br.whattodraw.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pririnor.com.br.whattodraw.R;

public class ThemeAdapter$ThemeViewHolder_ViewBinding<T extends ThemeAdapter.ThemeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ThemeAdapter$ThemeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has a different class, and names the
    // field in the error.
    target.temaCard = Utils.findRequiredViewAsType(source, R.id.card_tema, "field 'temaCard'", CardView.class);
    target.temaIcone = Utils.findRequiredViewAsType(source, R.id.image_row, "field 'temaIcone'", ImageView.class);
    target.temaTexto = Utils.findRequiredViewAsType(source, R.id.txt_row, "field 'temaTexto'", TextView.class);
    target.buyImage = Utils.findRequiredViewAsType(source, R.id.img_buy_tag, "field 'buyImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is null, any further unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.temaCard = null;
    target.temaIcone = null;
    target.temaTexto = null;
    target.buyImage = null;

    this.target = null;
  }
}
