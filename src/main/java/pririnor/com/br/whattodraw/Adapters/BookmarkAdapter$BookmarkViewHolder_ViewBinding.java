/*
 * Binds the two text views of a bookmark row to a BookmarkViewHolder. The constructor finds both
 * views in the row, and unbind sets them and the stored holder to null. A second unbind throws.
 */
package pririnor.com.br.whattodraw.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pririnor.com.br.whattodraw.R;

import me.grantland.widget.AutofitTextView;

public class BookmarkAdapter$BookmarkViewHolder_ViewBinding<T extends BookmarkAdapter.BookmarkViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BookmarkAdapter$BookmarkViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws when the row layout lacks this id or the view is not a TextView. The field
    // description goes into that error.
    target.nomeTema = Utils.findRequiredViewAsType(source, R.id.tv_theme_row_bookmark, "field 'nomeTema'", TextView.class);
    target.fraseTema = Utils.findRequiredViewAsType(source, R.id.tv_text_row_bookmark, "field 'fraseTema'", AutofitTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind is rejected
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nomeTema = null;
    target.fraseTema = null;

    this.target = null;
  }
}
