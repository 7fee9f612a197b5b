package pririnor.com.br.whattodraw.Activitys;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pririnor.com.br.whattodraw.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseActivityTest {

    private ChooseActivity launch() {
        return Robolectric.buildActivity(ChooseActivity.class).setup().get();
    }

    private RecyclerView.ViewHolder card(ChooseActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_theme);
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listsAllThemesAndThirteenThemesWithTheSixPaidOnesLocked() {
        ChooseActivity activity = launch();
        RecyclerView list = activity.findViewById(R.id.recycler_theme);
        assertEquals(14, list.getAdapter().getItemCount());
        StringBuilder locked = new StringBuilder();
        for (int i = 0; i < 14; i++) {
            View row = card(activity, i).itemView;
            if (row.findViewById(R.id.img_buy_tag).getVisibility() == View.VISIBLE) {
                locked.append(((TextView) row.findViewById(R.id.txt_row)).getText()).append('|');
            }
        }
        assertEquals("All themes", ((TextView) card(activity, 0).itemView.findViewById(R.id.txt_row)).getText().toString());
        assertEquals("Noir|Greco-Roman Mythology|Super Heroes|Fantasy|Ancient Egypt Mythology|Warfare|", locked.toString());
    }

    @Test
    public void tappingAFreeCardOpensItsTheme() {
        ChooseActivity activity = launch();
        card(activity, 5).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(5, started.getIntExtra("numero", -1));
    }
}
