/*
 * Connects a BookmarkViewHolder's three fields to the views with matching ids inside one row view,
 * and later disconnects them. The constructor fills the fields from the row. unbind sets them back
 * to null and drops the target, so each binding can be cleared only once.
 */
package pririnor.com.br.whattodraw.Models;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pririnor.com.br.whattodraw.R;

import me.grantland.widget.AutofitTextView;

public class FraseModel$BookmarkViewHolder_ViewBinding<T extends FraseModel.BookmarkViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FraseModel$BookmarkViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the row or the view is of another
    // type; the quoted text names the field in that error.
    target.nomeTema = Utils.findRequiredViewAsType(source, R.id.tv_theme_row_bookmark, "field 'nomeTema'", TextView.class);
    target.fraseTema = Utils.findRequiredViewAsType(source, R.id.tv_text_row_bookmark, "field 'fraseTema'", AutofitTextView.class);
    target.iconeTema = Utils.findRequiredViewAsType(source, R.id.icon_row_bookmark, "field 'iconeTema'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nomeTema = null;
    target.fraseTema = null;
    target.iconeTema = null;

    this.target = null;
  }
}
