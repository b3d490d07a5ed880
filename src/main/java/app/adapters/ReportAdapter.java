/*
 * Turns report rows into list or spinner rows, with mode choosing how an item is read. Drawer and
 * bank entries have their own types, and every other mode treats the item as a Map and renders up
 * to four text lines. getView inflates a row only when no recycled one is passed, then sets every
 * text it uses, so a recycled row never keeps stale values.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.mivavel.dashboard.R;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/** List/spinner adapter of the report screens. mode: 0 drawer rows (models.DrawerItem), 1 complaint status,
 * 2 ledger rows, 3 outstanding balances, 4 top-up list, 5 top-ups received (HashMap rows keyed by the reply
 * keys), 6 bank spinner (b1.BankEntry). */
public class ReportAdapter extends BaseAdapter {
    /**
     * layoutId and layoutResId start equal. getView uses layoutResId only when layoutId is 0.
     */
    public int layoutId, layoutResId, mode;
    public Context context;
    public Activity activity;
    public ArrayList items;

    public ReportAdapter(int layoutId, int mode, Context context, ArrayList items) {
        this.layoutId = this.layoutResId = layoutId;
        this.mode = mode;
        this.context = context;
        // activity is set only for an Activity context and serves as a fallback in getView.
        if (context instanceof Activity) activity = (Activity) context;
        this.items = items;
    }

    public ReportAdapter(Context context, ArrayList items, int mode) {
        // Mode 6 uses the spinner row, every other mode the four-line report row.
        this(mode == 6 ? R.layout.spinner_item : R.layout.activity_report_row, mode, context, items);
    }

    /**
     * A null items list counts as empty.
     */
    @Override public int getCount() { return items == null ? 0 : items.size(); }
    @Override public Object getItem(int position) { return items.get(position); }
    @Override public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // Falls back from context to activity to the parent's context.
        Context ctx = context != null ? context : activity != null ? activity : parent.getContext();
        int layout = layoutId != 0 ? layoutId : layoutResId;
        if (row == null) row = LayoutInflater.from(ctx).inflate(layout, parent, false);
        Object item = items.get(position);
        if (mode == 0) {
            models.DrawerItem d = (models.DrawerItem) item;
            ((TextView) row.findViewById(R.id.drawer_title)).setText(d.title);
            ((ImageView) row.findViewById(R.id.row_icon)).setImageResource(d.icon);
            return row;
        }
        if (mode == 6) {
            b1.BankEntry b = (b1.BankEntry) item;
            // A null or empty account number leaves just the bank name. Name "X" with account "12"
            // shows "X - 12", without an account just "X".
            String acc = b.accountNumber == null || b.accountNumber.isEmpty() ? "" : " - " + b.accountNumber;
            ((TextView) row.findViewById(R.id.spinnerlabel)).setText(b.bankName + acc);
            return row;
        }
        Map m = (Map) item;
        String[] t;
        // Modes 1, 3, 4 and 5 pick fixed keys. Mode 2 and any unlisted mode fall to the ledger
        // default.
        switch (mode) {
            case 1: t = new String[]{"Complaint Id : " + v(m, "COMPLAINTID"), "Date : " + v(m, "COMPLAINTDATE"),
                    v(m, "COMPLAINTTYPE") + " : " + v(m, "DESCRIPTION"), "Status : " + v(m, "STATUS")}; break;
            case 3: t = new String[]{v(m, "FIRMNAME"), v(m, "MEMBERCODE"), "Balance : " + v(m, "BAL"), "DMR Balance : " + v(m, "DMRBAL")}; break;
            case 4: t = new String[]{v(m, "FIRMNAME") + " (" + v(m, "MEMBERCODE") + ")", "Order : " + v(m, "ORDERDATE") + "  Rs " + v(m, "ORDERAMT"),
                    "Mode : " + v(m, "PAYMENTMODE"), "Topup : " + v(m, "TOPUPDATE") + "  Rs " + v(m, "TOPUPAMT")}; break;
            case 5: t = new String[]{"Order : " + v(m, "ORDERDATE") + "  Rs " + v(m, "ORDERAMT"), "Mode : " + v(m, "PAYMENTMODE"),
                    "Topup : " + v(m, "TOPUPDATE") + "  Rs " + v(m, "TOPUPAMT"), v(m, "STATUS") + "  By : " + v(m, "TOPUPBY")}; break;
            default: {
                // ledger rows come as sent: every column as "KEY : value"
                StringBuilder sb = new StringBuilder();
                // TreeMap sorts the keys, so the line order is stable: {B=2, A=1} renders as "A :
                // 1" then "B : 2".
                for (Object e : new TreeMap(m).entrySet()) {
                    if (sb.length() > 0) sb.append('\n');
                    sb.append(((Map.Entry) e).getKey()).append(" : ").append(((Map.Entry) e).getValue());
                }
                t = new String[]{sb.toString(), "", "", ""};
            }
        }
        int[] ids = {R.id.row_text1, R.id.row_text2, R.id.row_text3, R.id.row_text4};
        // Views missing from the layout are skipped. An empty text hides its view, so a ledger row
        // shows one line.
        for (int i = 0; i < ids.length; i++) {
            TextView tv = row.findViewById(ids[i]);
            if (tv == null) continue;
            tv.setText(t[i]);
            tv.setVisibility(t[i].isEmpty() ? View.GONE : View.VISIBLE);
        }
        return row;
    }

    /**
     * A missing key or null value renders as "", so a row can read "Status : ".
     */
    private static String v(Map m, String key) {
        Object o = m.get(key);
        return o == null ? "" : o.toString();
    }
}
