/*
 * Starts the app in Robolectric from the launcher intent its manifest declares, then prints each
 * row of the theme list with its title and whether its buy tag is shown. Nothing is asserted, so
 * the test passes as long as the launch and the binding of every row succeed.
 */
package pririnor.com.br.whattodraw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would (mvn -B -q test -Dtest=StartApp) and prints the theme cards.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher activity is looked up from the manifest rather than named, so the test
        // follows the manifest; launch is null when no launcher activity is declared, and the next
        // line then throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the activity has set up
        // its views and the list's adapter before they are read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getSimpleName());

        RecyclerView list = activity.findViewById(R.id.recycler_theme);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for each position, so every row is read, not
            // only the ones the list itself has laid out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            String title = ((TextView) holder.itemView.findViewById(R.id.txt_row)).getText().toString();
            // A row is printed as locked only when the buy tag is VISIBLE; INVISIBLE and GONE both
            // count as unlocked.
            boolean locked = holder.itemView.findViewById(R.id.img_buy_tag).getVisibility() == View.VISIBLE;
            System.out.println(i + " " + title + (locked ? " [locked]" : ""));
        }
    }
}
