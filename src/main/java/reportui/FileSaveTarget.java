package reportui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.R;

import java.util.ArrayList;
import java.util.Map;

import app.adapters.ActionClickListener;
import models.OfflineReceiptRequest;

/**
 * List adapter of three kinds of rows in the given layout (row_text1..4): mode 0 offline-service
 * report rows (OfflineReceiptRequest; a tap fetches the receipt through ActionClickListener 1),
 * mode 1 filter rows and mode 2 amount rows (a Map row shows its values, any other item its text).
 */
public class FileSaveTarget extends BaseAdapter {
    public int layoutResId, mode;
    public Context context;
    public ArrayList items = new ArrayList();
    public Filter filter;
    public BaseActivity baseActivity;

    public FileSaveTarget(int layoutResId, int mode, Context context, ArrayList items) {
        this.layoutResId = layoutResId;
        this.mode = mode;
        this.context = context;
        this.items = items;
    }

    /** Column i of a row: the i-th value of a Map, the text of any other item in column 0. */
    public static String text(Object item, int i) {
        if (item instanceof Map) {
            Object[] vals = ((Map) item).values().toArray();
            return i < vals.length && vals[i] != null ? vals[i].toString() : "";
        }
        return i == 0 && item != null ? item.toString() : "";
    }

    @Override public int getCount() { return items == null ? 0 : items.size(); }
    @Override public Object getItem(int position) { return items.get(position); }
    @Override public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View row = view != null ? view : LayoutInflater.from(context).inflate(layoutResId, parent, false);
        Object item = getItem(position);
        String[] t = new String[4];
        if (mode == 0 && item instanceof OfflineReceiptRequest) {
            OfflineReceiptRequest r = (OfflineReceiptRequest) item;
            t = new String[]{r.serviceName + "  " + r.customerNo, r.customerName + "  " + r.mobileNo,
                    r.transactionDate + "  Rs " + r.amount, r.transactionId + "  " + r.status};
            row.setOnClickListener(new ActionClickListener(this, 1, r));
        } else {
            for (int i = 0; i < 4; i++) t[i] = text(item, i);
        }
        int[] ids = {R.id.row_text1, R.id.row_text2, R.id.row_text3, R.id.row_text4};
        for (int i = 0; i < ids.length; i++) {
            TextView tv = row.findViewById(ids[i]);
            if (tv == null) continue;
            tv.setText(t[i]);
            tv.setVisibility(t[i] == null || t[i].isEmpty() ? View.GONE : View.VISIBLE);
        }
        return row;
    }
}

