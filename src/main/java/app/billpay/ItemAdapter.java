/*
 * Spinner adapter over a plain List, where kind decides the row text. getView reuses or inflates
 * the row. For kind 5 it fills four text slots from a DTH offer JSONObject. Otherwise it writes
 * one label from the item's field, falling back to String.valueOf(item) for other kinds or items
 * of an unexpected type.
 */
package app.billpay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.mivavel.dashboard.R;
import java.util.ArrayList;
import java.util.List;
import models.BankTypeItem;
import models.ListItem;
import models.PatternItem;
import org.json.JSONObject;

/**
 * Spinner adapter whose kind says what the rows hold: 0 KeyValueItem (master-list choice, its key),
 * 1 BankTypeItem (bank or state name), 5 a DTH offer row of DA_GetOfferList (name and amount,
 * layout roffer_row), 6 a scheme PatternItem (its name, layout spinner_layout).
 */
public class ItemAdapter extends ListItem {
    public final int kind;
    public final Context context;
    public List items;
    public int layoutId;

    public ItemAdapter(Context context, List items, int kind) {
        // This constructor always uses the spinner_item layout.
        this(R.layout.spinner_item, kind, context, items);
    }

    public ItemAdapter(int layoutId, int kind, Context context, List items) {
        this.layoutId = layoutId;
        this.kind = kind;
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 rather than throwing.
        this.items = items == null ? new ArrayList() : items;
    }

    @Override public int getCount() { return items.size(); }
    @Override public Object getItem(int position) { return items.get(position); }
    @Override public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) row = LayoutInflater.from(context).inflate(layoutId, parent, false);
        Object item = items.get(position);
        if (kind == 5) {
            // A kind-5 item that is not a JSONObject gets an empty object. Its name then falls
            // back to String.valueOf(item), and its amount slot is hidden.
            JSONObject offer = item instanceof JSONObject ? (JSONObject) item : new JSONObject();
            setText(row, R.id.row_text1, offer.optString("OFFERNAME", String.valueOf(item)));
            // For example, AMOUNT 199 shows "Rs 199". Without AMOUNT the text is empty, and
            // setText hides the slot.
            setText(row, R.id.row_text2, offer.has("AMOUNT") ? "Rs " + offer.optString("AMOUNT") : "");
            setText(row, R.id.row_text3, "");
            setText(row, R.id.row_text4, "");
            return row;
        }
        String text;
        if (kind == 0 && item instanceof KeyValueItem) text = ((KeyValueItem) item).key;
        else if (kind == 1 && item instanceof BankTypeItem) text = ((BankTypeItem) item).bankName;
        else if (kind == 6 && item instanceof PatternItem) text = ((PatternItem) item).patternName;
        else text = String.valueOf(item);
        TextView label = row.findViewById(R.id.spinnerlabel);
        // When the layout is itself a TextView without the spinnerlabel id, the row is used as the
        // label. If neither applies, the text is not set.
        if (label == null && row instanceof TextView) label = (TextView) row;
        if (label != null) label.setText(text);
        return row;
    }

    private static void setText(View row, int id, String text) {
        TextView v = row.findViewById(id);
        if (v == null) return;
        v.setText(text);
        // Empty text sets the view to GONE, and any text makes it VISIBLE again. This matters for
        // a recycled row that showed other content before.
        v.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
