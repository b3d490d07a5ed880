/*
 * Filters member candidates by typed text for an adapter's suggestion list. performFiltering turns
 * each item into a MemberEntry, whether it already is one or is a ChildUserItem. It keeps the
 * entries whose name, code or mobile contains the lowercased query. publishResults then swaps the
 * matches into adapter.data and notifies owner. convertResultToString gives the text the input box
 * shows once a suggestion is picked.
 */
package reportui;

import android.widget.ArrayAdapter;
import android.widget.Filter;
import app.adapters.TransactionListAdapter;
import java.util.ArrayList;
import models.ChildUserItem;
import models.MemberEntry;

/**
 * Member suggestions of TransactionListAdapter mode 1: keeps the child users (items) whose firm
 * name, member code or mobile number holds the typed text and publishes them, as MemberEntry rows,
 * into the adapter's data list.
 */
public class MemberFilter extends Filter {
    public final TransactionListAdapter adapter;
    public final ArrayAdapter owner;
    public final ArrayList items;

    public MemberFilter(TransactionListAdapter adapter, ArrayAdapter owner, ArrayList items) {
        this.adapter = adapter;
        this.owner = owner;
        // A null list becomes empty, so filtering then finds no matches instead of failing.
        this.items = items == null ? new ArrayList() : items;
    }

    @Override
    protected FilterResults performFiltering(CharSequence text) {
        // An empty or null query matches every entry with at least one non-null field, because
        // contains("") is always true.
        String q = text == null ? "" : text.toString().trim().toLowerCase();
        ArrayList<MemberEntry> out = new ArrayList<>();
        // Iterates a snapshot of items, since performFiltering runs off the main thread.
        for (Object o : new ArrayList(items)) {
            MemberEntry e = toEntry(o);
            if (e != null && (has(e.name, q) || has(e.code, q) || has(e.mobile, q))) out.add(e);
        }
        FilterResults r = new FilterResults();
        r.values = out;
        r.count = out.size();
        return r;
    }

    @Override
    protected void publishResults(CharSequence text, FilterResults results) {
        // With zero matches the owner is invalidated rather than refreshed, and adapter.data still
        // becomes the empty result list.
        adapter.data = results.values == null ? new ArrayList<MemberEntry>() : results.values;
        if (results.count > 0) owner.notifyDataSetChanged();
        else owner.notifyDataSetInvalidated();
    }

    @Override
    public CharSequence convertResultToString(Object result) {
        return result instanceof MemberEntry ? ((MemberEntry) result).label : String.valueOf(result);
    }

    private static boolean has(String s, String q) { return s != null && s.toLowerCase().contains(q); }

    /**
     * A ChildUserItem is mapped as follows: firm name fills label and name, member code fills time
     * and code, and mobile number fills amount and mobile. Items of any other type give null and
     * are skipped.
     */
    private static MemberEntry toEntry(Object o) {
        if (o instanceof MemberEntry) return (MemberEntry) o;
        if (!(o instanceof ChildUserItem)) return null;
        ChildUserItem c = (ChildUserItem) o;
        MemberEntry e = new MemberEntry();
        e.label = e.name = c.firmName;
        e.time = e.code = c.memberCode;
        e.amount = e.mobile = c.mobileNumber;
        return e;
    }
}
