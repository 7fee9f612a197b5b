/*
 * Binds BookmarkActivity's toolbar, empty-aware recycler, empty-state view and spinner from a root
 * view, and loads its theme title array from resources. The constructor runs on the UI thread and
 * fills these fields; unbind nulls the four views and may be called only once.
 */
package pririnor.com.br.whattodraw.Activitys;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pririnor.com.br.whattodraw.R;
import pririnor.com.br.whattodraw.Utils.EmptyRecyclerView;

public class BookmarkActivity_ViewBinding<T extends BookmarkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BookmarkActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error on a missing or wrongly typed view, and the quoted text
    // names the field in that error.
    target.mToolbarBookmark = Utils.findRequiredViewAsType(source, R.id.toolbar_bookmark, "field 'mToolbarBookmark'", Toolbar.class);
    target.mRecyclerBookmark = Utils.findRequiredViewAsType(source, R.id.recycler_bookmark, "field 'mRecyclerBookmark'", EmptyRecyclerView.class);
    target.emptyViewRelative = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyViewRelative'");
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinnerCustom, "field 'spinner'", Spinner.class);

    // The array comes from the root view's context, so it follows that context's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.titleThemes = res.getStringArray(R.array.titles_theme);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the views are cleared; titleThemes keeps its array after unbinding.
    target.mToolbarBookmark = null;
    target.mRecyclerBookmark = null;
    target.emptyViewRelative = null;
    target.spinner = null;

    this.target = null;
  }
}
