/*
 * Shows saved phrases in a RecyclerView and deletes them after the user confirms. Each row is
 * inflated from row_bookmark, and its holder binds the theme name and phrase views through
 * ButterKnife. onBindViewHolder fills a row from the Frase at that position in the shared list.
 * deleteBookmark opens a confirmation dialog. On yes it removes matching rows from the LitePal
 * database, removes the list entry and refreshes the whole adapter.
 */
package pririnor.com.br.whattodraw.Adapters;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import pririnor.com.br.whattodraw.Models.Frase;
import pririnor.com.br.whattodraw.R;

import me.grantland.widget.AutofitTextView;

import org.litepal.crud.DataSupport;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {
    /**
     * The caller's list is used directly, not copied. Changes made through deleteBookmark are
     * therefore visible to whoever passed the list in.
     */
    private List<Frase> fraseList;
    /**
     * Used to build the dialog and to resolve its strings, so it must be a live activity when
     * deleteBookmark is called.
     */
    private Activity activity;

    public BookmarkAdapter(List<Frase> fraseListLoaded, Activity activityLoaded) {
        fraseList = fraseListLoaded;
        activity = activityLoaded;
    }

    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_bookmark, parent, false);

        return new BookmarkViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BookmarkViewHolder holder, int position) {
        Frase t = fraseList.get(position);
        holder.nomeTema.setText(t.getTema());
        holder.fraseTema.setText(t.getFraseSaved());
    }

    @Override
    public int getItemCount() {
        return fraseList.size();
    }

    /**
     * The class is static, so holders keep no reference to the adapter. ButterKnife fills the two
     * annotated fields when the constructor runs.
     */
    public static class BookmarkViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_theme_row_bookmark)
        TextView nomeTema;

        @BindView(R.id.tv_text_row_bookmark)
        AutofitTextView fraseTema;

        public BookmarkViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The list index and the phrase text are final because the listener below uses them after this
     * method has returned.
     */
    public void deleteBookmark(final int position, final String frase) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom);
        builder.setMessage(activity.getString(R.string.bookmark_delete_confirm));
        builder.setPositiveButton(activity.getString(R.string.bookmark_delete_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Every stored Frase whose frase column equals the text is deleted. With two saved
                // rows holding the same phrase, both leave the database, but the next line removes
                // only one list entry.
                DataSupport.deleteAll(Frase.class, "frase=?", frase);
                fraseList.remove(position);
                // notifyDataSetChanged rebinds every row, so the rows after the removed one show
                // their shifted data.
                notifyDataSetChanged();
            }
        });
        // The negative button does nothing else; tapping it only closes the dialog and leaves the
        // bookmark in place.
        builder.setNegativeButton(activity.getString(R.string.bookmark_delete_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        // Back or an outside tap also dismisses the dialog without deleting anything.
        builder.setCancelable(true);
        AppCompatDialog dialog = builder.create();
        dialog.show();
    }
}
