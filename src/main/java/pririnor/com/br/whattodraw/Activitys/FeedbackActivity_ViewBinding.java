/*
 * Binds FeedbackActivity's nine views onto its fields and wires the floating button's clicks to
 * enviaSugestao. The constructor must run on the UI thread after the activity's layout is set;
 * unbind, called once, nulls the fields and removes the click listener.
 */
package pririnor.com.br.whattodraw.Activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pririnor.com.br.whattodraw.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener, which holds the target, from the button.
   */
  private View buttonSuggestView;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_suggest, "field 'toolbar'", Toolbar.class);
    // The button is looked up once and serves as both field and click source; the description
    // names both uses, so a missing view reports each.
    View view = Utils.findRequiredView(source, R.id.buttonSuggest, "field 'btnSuggestion' and method 'enviaSugestao'");
    target.btnSuggestion = Utils.castView(view, R.id.buttonSuggest, "field 'btnSuggestion'", FloatingActionButton.class);
    buttonSuggestView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap calls enviaSugestao once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enviaSugestao();
      }
    });
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextInputEditText.class);
    target.suggestion = Utils.findRequiredViewAsType(source, R.id.suggestion, "field 'suggestion'", TextInputEditText.class);
    target.suggestionWrapper = Utils.findRequiredViewAsType(source, R.id.suggestionWrapper, "field 'suggestionWrapper'", TextInputLayout.class);
    target.radioProblema = Utils.findRequiredViewAsType(source, R.id.rb_problema, "field 'radioProblema'", AppCompatRadioButton.class);
    target.radioSugestao = Utils.findRequiredViewAsType(source, R.id.rb_sugestao, "field 'radioSugestao'", AppCompatRadioButton.class);
    target.radioFeedback = Utils.findRequiredViewAsType(source, R.id.rb_feedback, "field 'radioFeedback'", RadioGroup.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.suggestion_title_text, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.btnSuggestion = null;
    target.email = null;
    target.suggestion = null;
    target.suggestionWrapper = null;
    target.radioProblema = null;
    target.radioSugestao = null;
    target.radioFeedback = null;
    target.title = null;

    // Removing the listener stops the button from calling into a cleared activity and drops its
    // reference to the target.
    buttonSuggestView.setOnClickListener(null);
    buttonSuggestView = null;

    this.target = null;
  }
}
