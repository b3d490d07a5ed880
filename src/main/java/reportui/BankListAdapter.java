/*
 * Backs an autocomplete dropdown. getView shows only the name in row_text1 and hides any other
 * row_text views. getFilter replaces items with the case-insensitive substring matches from
 * allItems for the typed text. Because the filter swaps items, getCount, getItem and clicked
 * positions all refer to the filtered list, while allItems stays the source.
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
import bank.BankItem;
import com.mivavel.dashboard.R;
import java.util.ArrayList;
import model.BankAccount;

/**
 * Bank suggestions of an AutoCompleteTextView (BankItem of the NP screens, BankAccount of
 * SelfBankMaster). Typing narrows items to the banks whose name holds the text, so a clicked
 * position indexes items directly; allItems keeps the full list.
 */
public class BankListAdapter extends BaseAdapter implements Filterable {
    public final Context context;
    public final int kind;
    public final ArrayList allItems;
    public ArrayList items;

    public BankListAdapter(Context context, ArrayList items, int kind) {
        this.context = context;
        this.kind = kind;
        // A null list becomes an empty one, so counting and filtering never see null. A non-null
        // list is kept by reference, so later changes to it appear in allItems.
        this.allItems = items == null ? new ArrayList() : items;
        this.items = this.allItems;
    }

    /**
     * One name serves for display, filtering and the text put into the field: BankItem.name,
     * BankAccount.bankName, or String.valueOf for anything else, which gives "null" for a null
     * item.
     */
    public static String nameOf(Object o) {
        if (o instanceof BankItem) return ((BankItem) o).name;
        if (o instanceof BankAccount) return ((BankAccount) o).bankName;
        return String.valueOf(o);
    }

    @Override public int getCount() { return items.size(); }
    @Override public Object getItem(int position) { return items.get(position); }
    @Override public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) row = LayoutInflater.from(context).inflate(R.layout.bank_suggestion_row, parent, false);
        int[] ids = {R.id.row_text1, R.id.row_text2, R.id.row_text3, R.id.row_text4};
        for (int i = 0; i < ids.length; i++) {
            TextView v = row.findViewById(ids[i]);
            if (v == null) continue;
            // Every found view is reset each time, so a recycled row never keeps text or
            // visibility from an earlier item.
            v.setText(i == 0 ? nameOf(items.get(position)) : "");
            v.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        }
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                ArrayList out = new ArrayList();
                // A null constraint becomes "", which every non-null name contains, so all items
                // match. Both sides are lowercased, so "sb" matches "SBI".
                String q = text == null ? "" : text.toString().toLowerCase();
                // performFiltering runs on a worker thread, so it loops over a copy of allItems
                // instead of the live list.
                for (Object o : new ArrayList(allItems)) {
                    String name = nameOf(o);
                    // Items whose name is null never match and are dropped.
                    if (name != null && name.toLowerCase().contains(q)) out.add(o);
                }
                FilterResults r = new FilterResults();
                r.values = out;
                r.count = out.size();
                return r;
            }

            @Override
            protected void publishResults(CharSequence text, FilterResults results) {
                // Runs on the main thread; when results carry no values, the full list comes back.
                items = results.values == null ? allItems : (ArrayList) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object result) { return nameOf(result); }
        };
    }
}
