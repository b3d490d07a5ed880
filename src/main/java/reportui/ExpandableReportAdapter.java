/*
 * Shows each map in items as a group with exactly one child; both rows are inflated layouts whose
 * row_text1..4 views are filled from the map's values. Tapping the child stores the map in
 * ReportCache.key and opens a TopupFragment carrying the member code, request id and payment mode.
 * The fragment is shown through the fragment manager of context, which must be an Activity.
 */
package reportui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.mivavel.dashboard.R;

import java.util.ArrayList;
import java.util.Map;

import app.dashboard.listeners.TopupFragment;

/**
 * Pending top-up requests (GetTopupRequestList rows, one HashMap each): the group row shows the
 * member, amount, date and mode; its one child shows the details, and a tap on it opens the
 * TopupFragment that accepts or rejects the request.
 */
public class ExpandableReportAdapter extends BaseExpandableListAdapter {
    public Context context;
    public ArrayList items = new ArrayList();

    /**
     * A missing key, a null value or a row that is not a Map all give "", so labels print empty
     * rather than "null".
     */
    private static String v(Object row, String key) {
        Object o = row instanceof Map ? ((Map) row).get(key) : null;
        return o == null ? "" : o.toString();
    }

    /**
     * Reuses view when one is given and inflates layout otherwise. Callers pass four strings, one
     * per id, and ids absent from the layout are skipped.
     */
    private View bind(View view, ViewGroup parent, int layout, String... t) {
        View row = view != null ? view : LayoutInflater.from(context).inflate(layout, parent, false);
        int[] ids = {R.id.row_text1, R.id.row_text2, R.id.row_text3, R.id.row_text4};
        for (int i = 0; i < ids.length; i++) {
            TextView tv = row.findViewById(ids[i]);
            if (tv != null) tv.setText(t[i]);
        }
        return row;
    }

    @Override public int getGroupCount() { return items == null ? 0 : items.size(); }
    /**
     * Every group has one child, and getChild returns the same map as its group.
     */
    @Override public int getChildrenCount(int group) { return 1; }
    @Override public Object getGroup(int group) { return items.get(group); }
    @Override public Object getChild(int group, int child) { return items.get(group); }
    @Override public long getGroupId(int group) { return group; }
    @Override public long getChildId(int group, int child) { return child; }
    /**
     * Ids are plain positions, so they do not follow an item when the list changes.
     */
    @Override public boolean hasStableIds() { return false; }
    @Override public boolean isChildSelectable(int group, int child) { return true; }

    @Override
    public View getGroupView(int group, boolean expanded, View view, ViewGroup parent) {
        Object m = getGroup(group);
        return bind(view, parent, R.layout.custom_layout_topup_list, v(m, "FIRMNAME") + " (" + v(m, "MEMBERCODE") + ")",
                "Rs " + v(m, "ORDERAMT"), v(m, "ORDERDATE"), "Mode : " + v(m, "PAYMENTMODE"));
    }

    @Override
    public View getChildView(int group, int child, boolean last, View view, ViewGroup parent) {
        Object m = getChild(group, child);
        View row = bind(view, parent, R.layout.custom_layout_topup_receive, "Mobile : " + v(m, "MOBILENO"),
                "Bank : " + v(m, "BANKNAME") + "  Ref : " + v(m, "REFNO"), "Remarks : " + v(m, "REMARKS"), "Request Id : " + v(m, "REQID"));
        // A new listener is set on every bind, replacing the one a reused view had for an earlier
        // item.
        row.setOnClickListener(x -> {
            ReportCache.key = m;
            TopupFragment fragment = new TopupFragment();
            fragment.appContext = context;
            fragment.topValue = v(m, "MEMBERCODE");
            fragment.bottomValue = v(m, "REQID");
            fragment.operatorCode = v(m, "PAYMENTMODE");
            fragment.show(((Activity) context).getFragmentManager(), "dialog");
        });
        return row;
    }
}

