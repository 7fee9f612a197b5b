/*
 * Binds the twelve views of ChooseActivity onto its fields: a toolbar, six image buttons, a theme
 * RecyclerView, and the linear and frame layouts used for the main area and a reveal panel.
 * Construction on the UI thread fills every field, and a single call to unbind nulls them all and
 * detaches the binding from its target.
 */
package pririnor.com.br.whattodraw.Activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pririnor.com.br.whattodraw.R;

public class ChooseActivity_ViewBinding<T extends ChooseActivity> implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public ChooseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view, or one of another class, stops binding with an error quoting the given field
    // description, so layout IDs and field types must stay in step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_theme, "field 'toolbar'", Toolbar.class);
    target.suggestBtn = Utils.findRequiredViewAsType(source, R.id.suggest_img_btn, "field 'suggestBtn'", ImageButton.class);
    target.supportBtn = Utils.findRequiredViewAsType(source, R.id.support_img_btn, "field 'supportBtn'", ImageButton.class);
    target.rateBtn = Utils.findRequiredViewAsType(source, R.id.rate_img_btn, "field 'rateBtn'", ImageButton.class);
    target.inviteBtn = Utils.findRequiredViewAsType(source, R.id.invite_img_btn, "field 'inviteBtn'", ImageButton.class);
    target.aboutBtn = Utils.findRequiredViewAsType(source, R.id.about_img_btn, "field 'aboutBtn'", ImageButton.class);
    target.layoutInvisible = Utils.findRequiredViewAsType(source, R.id.reveal_invisible, "field 'layoutInvisible'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_theme, "field 'mRecyclerView'", RecyclerView.class);
    target.bookmarkBtn = Utils.findRequiredViewAsType(source, R.id.bookmark_img_btn, "field 'bookmarkBtn'", ImageButton.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mLayout'", LinearLayout.class);
    target.mRevealView = Utils.findRequiredViewAsType(source, R.id.reveal_items, "field 'mRevealView'", LinearLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the null target and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.suggestBtn = null;
    target.supportBtn = null;
    target.rateBtn = null;
    target.inviteBtn = null;
    target.aboutBtn = null;
    target.layoutInvisible = null;
    target.mRecyclerView = null;
    target.bookmarkBtn = null;
    target.mLayout = null;
    target.mRevealView = null;
    target.frameLayout = null;

    // Dropping the target last releases the activity even if this binding object is still
    // referenced.
    this.target = null;
  }
}
