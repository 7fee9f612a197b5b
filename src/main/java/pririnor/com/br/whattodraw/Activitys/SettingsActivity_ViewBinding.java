package pririnor.com.br.whattodraw.Activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pririnor.com.br.whattodraw.R;

/**
 * Binds the toolbar of a SettingsActivity; the preferences live in its PrefsFragment.
 */
public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbarSettings = Utils.findRequiredViewAsType(source, R.id.toolbar_settings, "field 'mToolbarSettings'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarSettings = null;

    this.target = null;
  }
}
