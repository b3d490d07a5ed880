/*
 * Shows PatternItem rows in spinner_item rows and picks the name by the city flag fixed at
 * construction: patternName when true, groupName when false. Items of any other type show their
 * string form, and a null list becomes empty so the spinner has no rows.
 */
package reportui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.mivavel.dashboard.R;
import java.util.ArrayList;
import models.PatternItem;

/** Registration's pattern (city=true: patternName) and group (city=false: groupName) spinner. */
public class RegionAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList items;
    public final boolean city;

    public RegionAdapter(Context context, ArrayList items, boolean city) {
        this.context = context;
        this.items = items == null ? new ArrayList() : items;
        this.city = city;
    }

    @Override public int getCount() { return items.size(); }
    @Override public Object getItem(int position) { return items.get(position); }
    @Override public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A recycled row is reused as it is; only its label text changes.
        if (row == null) row = LayoutInflater.from(context).inflate(R.layout.spinner_item, parent, false);
        Object o = items.get(position);
        // A null patternName or groupName leaves the label empty, because TextView shows null text
        // as empty.
        String text = o instanceof PatternItem ? (city ? ((PatternItem) o).patternName : ((PatternItem) o).groupName) : String.valueOf(o);
        ((TextView) row.findViewById(R.id.spinnerlabel)).setText(text);
        return row;
    }
}
