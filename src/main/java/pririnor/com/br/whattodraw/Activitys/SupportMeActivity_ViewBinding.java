/*
 * Binds the views of SupportMeActivity: the constructor looks each one up by id in the given root
 * view and stores it in the matching field of the target, and unbind clears those fields. Each
 * constructor call pairs with one unbind; a second unbind throws because target is then null.
 */
package pririnor.com.br.whattodraw.Activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pririnor.com.br.whattodraw.R;

public class SupportMeActivity_ViewBinding<T extends SupportMeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SupportMeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout mismatch shows up at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_support_me, "field 'toolbar'", Toolbar.class);
    target.cardViewSociety6 = Utils.findRequiredViewAsType(source, R.id.card_society6, "field 'cardViewSociety6'", CardView.class);
    target.cardViewFacebook = Utils.findRequiredViewAsType(source, R.id.card_facebook, "field 'cardViewFacebook'", CardView.class);
    target.cardViewTumblr = Utils.findRequiredViewAsType(source, R.id.card_tumblr, "field 'cardViewTumblr'", CardView.class);
    target.cardViewRedbubble = Utils.findRequiredViewAsType(source, R.id.card_redbubble, "field 'cardViewRedbubble'", CardView.class);
    target.mImageFacebook = Utils.findRequiredViewAsType(source, R.id.support_image_facebook, "field 'mImageFacebook'", ImageView.class);
    target.mImageRedbubble = Utils.findRequiredViewAsType(source, R.id.support_image_redbubble, "field 'mImageRedbubble'", ImageView.class);
    target.mImageTumblr = Utils.findRequiredViewAsType(source, R.id.support_image_tumblr, "field 'mImageTumblr'", ImageView.class);
    target.mImageSociety6 = Utils.findRequiredViewAsType(source, R.id.support_image_society6, "field 'mImageSociety6'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.support_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.cardViewSociety6 = null;
    target.cardViewFacebook = null;
    target.cardViewTumblr = null;
    target.cardViewRedbubble = null;
    target.mImageFacebook = null;
    target.mImageRedbubble = null;
    target.mImageTumblr = null;
    target.mImageSociety6 = null;
    target.layout = null;

    // Dropping the reference releases the activity and marks the binding as cleared for the check
    // above.
    this.target = null;
  }
}
