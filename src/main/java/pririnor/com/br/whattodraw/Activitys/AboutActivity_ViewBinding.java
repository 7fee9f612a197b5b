/*
 * ButterKnife binding for AboutActivity. The constructor looks up each annotated view by id inside
 * source and writes it into the activity's package-private fields. unbind nulls those fields and
 * drops the target reference, so a second unbind throws.
 */
package pririnor.com.br.whattodraw.Activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pririnor.com.br.whattodraw.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the id is absent or the view has another type; the quoted field description is
    // only used in that error message.
    target.mTextVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'mTextVersion'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_about, "field 'mToolbar'", Toolbar.class);
    target.facebook_link = Utils.findRequiredViewAsType(source, R.id.facebook_about, "field 'facebook_link'", ImageView.class);
    target.twitter_link = Utils.findRequiredViewAsType(source, R.id.twitter_about, "field 'twitter_link'", ImageView.class);
    target.email_link = Utils.findRequiredViewAsType(source, R.id.email_about, "field 'email_link'", ImageView.class);
    target.instagram_link = Utils.findRequiredViewAsType(source, R.id.instagram_about, "field 'instagram_link'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.about_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so repeated calls fail loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextVersion = null;
    target.mToolbar = null;
    target.facebook_link = null;
    target.twitter_link = null;
    target.email_link = null;
    target.instagram_link = null;
    target.layout = null;

    // Clearing the target is what makes any later unbind hit the check above.
    this.target = null;
  }
}
