// Stand-in for the SmallBang library (not served by any registry here): bang(View) pops the view
// by scaling it up and back with a view animation, without the particle burst.
package xyz.hanks.library;

import android.app.Activity;
import android.view.View;

public class SmallBang {

    private static final long HALF_DURATION = 150;
    private static final float SCALE = 1.3f;

    private SmallBang() {
    }

    public static SmallBang attach2Window(Activity activity) {
        return new SmallBang();
    }

    public void bang(final View view) {
        view.animate().cancel();
        view.animate().scaleX(SCALE).scaleY(SCALE).setDuration(HALF_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.animate().scaleX(1f).scaleY(1f).setDuration(HALF_DURATION);
                    }
                });
    }
}
