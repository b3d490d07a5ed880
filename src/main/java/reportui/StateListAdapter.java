/*
 * Shows plain values as text in spinner or dropdown rows and can narrow them by typed text. The
 * three-argument constructor picks custom_spinner_item for mode 2 and spinner_item otherwise, both
 * with label id spinnerlabel, and passes on to the four-argument one. Counting, lookup and binding
 * all go through shown(). That is the last published filter result once a filter has run, and the
 * full items list before then.
 */
package reportui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import com.mivavel.dashboard.R;
import java.util.ArrayList;

/** Spinner adapter of plain text choices (states, statuses, payment modes, types...). mode 2 uses the
 * NP screens' row (custom_spinner_item), others spinner_item; the 4-argument form takes the row layout and
 * its text view id and filters by typed text. */
public class StateListAdapter extends BaseAdapter implements Filterable {
    public final Context context;
    public ArrayList items;
    /**
     * Null until the first filter publishes; from then on it holds the matches.
     */
    public ArrayList filteredItems;
    public int layoutId, textViewId, mode;

    public StateListAdapter(Context context, ArrayList items, int mode) {
        // this(...) runs first and leaves mode at 0, so mode is set afterwards; the four-argument
        // form keeps mode 0.
        this(mode == 2 ? R.layout.custom_spinner_item : R.layout.spinner_item, R.id.spinnerlabel, context, items);
        this.mode = mode;
    }

    public StateListAdapter(int layoutId, int textViewId, Context context, ArrayList items) {
        this.layoutId = layoutId;
        this.textViewId = textViewId;
        this.context = context;
        this.items = items == null ? new ArrayList() : items;
    }

    /**
     * Keeping both lists lets an empty query bring every item back, since contains("") matches all
     * of them.
     */
    private ArrayList shown() { return filteredItems != null ? filteredItems : items; }

    @Override public int getCount() { return shown().size(); }
    @Override public Object getItem(int position) { return shown().get(position); }
    @Override public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) row = LayoutInflater.from(context).inflate(layoutId, parent, false);
        TextView label = row.findViewById(textViewId);
        // If the layout has no view with textViewId but is itself a TextView, the row is the
        // label; with neither, the row shows no text.
        if (label == null && row instanceof TextView) label = (TextView) row;
        if (label != null) label.setText(String.valueOf(getItem(position)));
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                ArrayList out = new ArrayList();
                String q = text == null ? "" : text.toString().toLowerCase();
                // A case-insensitive substring test on each item's string form, so "kar" matches
                // "Karnataka".
                for (Object o : items) if (String.valueOf(o).toLowerCase().contains(q)) out.add(o);
                FilterResults r = new FilterResults();
                r.values = out;
                r.count = out.size();
                return r;
            }

            @Override
            protected void publishResults(CharSequence text, FilterResults results) {
                // Publishing replaces the shown list, so positions taken before now refer to the
                // old list.
                filteredItems = (ArrayList) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
