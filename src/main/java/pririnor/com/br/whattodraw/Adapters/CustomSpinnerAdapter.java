/*
 * Spinner adapter that shows a list of strings as styled TextViews. getView builds the collapsed
 * selection with an expand-arrow icon and applies the custom_spinner background to its parent.
 * getDropDownView builds each list entry and sets the background colour of the dropdown parent.
 * Both methods create a new TextView on every call and ignore convertView, so no views are reused.
 */
package pririnor.com.br.whattodraw.Adapters;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import pririnor.com.br.whattodraw.R;

public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    /**
     * Kept by reference from the constructor, so a change made by the caller changes what the
     * spinner shows.
     */
    private ArrayList<String> items;
    private final Context activity;

    public CustomSpinnerAdapter(Context context, ArrayList<String> itemsLoaded) {
        items = itemsLoaded;
        activity = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id; ids are therefore not stable when items are
        // inserted or removed.
        return i;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // getDimension returns pixels for the current density, and the value is rounded to a whole
        // pixel, for example 12.6px becomes 13.
        int dropdownPadding = Math.round(activity.getResources().getDimension(R.dimen.bookmark_spinner_padding_dropdown));
        int dropdownItemText = Math.round(activity.getResources().getDimension(R.dimen.bookmark_spinner_text));
        TextView txt = new TextView(activity);
        txt.setPadding(dropdownPadding, dropdownPadding, dropdownPadding, dropdownPadding);
        // The size is already in pixels, so COMPLEX_UNIT_PX stops a second scaling by density.
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, dropdownItemText);
        txt.setGravity(Gravity.CENTER_VERTICAL);
        txt.setText(items.get(position));
        txt.setTextColor(activity.getResources().getColor(R.color.textColorSecondary));

        // The dropdown container's background colour is set again on every item request.
        parent.setBackgroundColor(activity.getResources().getColor(R.color.backgroundCardsDialog));
        return txt;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int paddingView = Math.round(activity.getResources().getDimension(R.dimen.bookmark_spinner_padding));
        int dropdownText = Math.round(activity.getResources().getDimension(R.dimen.bookmark_spinner_dropdown_text));
        TextView txt = new TextView(activity);
        txt.setGravity(Gravity.CENTER);
        txt.setPadding(paddingView, paddingView, paddingView, paddingView);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, dropdownText);
        txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more_24dp, 0);
        txt.setText(items.get(position));
        txt.setTextColor(activity.getResources().getColor(R.color.textColorSecondary));
        // setBackground exists only from API 16. Older devices use setBackgroundDrawable, which
        // has the same effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            parent.setBackground(activity.getResources().getDrawable(R.drawable.custom_spinner));
        } else {
            parent.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.custom_spinner));
        }

        return txt;
    }
}
