// Stand-in for the outside library cn.refactor.kmpautotextview (not served by any registry).
package cn.refactor.kmpautotextview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.dashboard.click.DispatchingTextWatcher;
import app.dashboard.click.ItemClickDispatcher;
import app.dashboard.click.PopupItemClickListener;
import app.dashboard.click.SuggestionItem;

/**
 * Auto-complete field that matches its data (x) by KMP substring search while typing
 * (DispatchingTextWatcher kind 0): y holds the matches, u shows them with the match coloured;
 * a pick goes to ItemClickDispatcher kind 0 with the popup listener z.
 */
public class KMPAutoComplTextView extends AutoCompleteTextView {
    public ArrayList<SuggestionItem> x = new ArrayList<>();
    public ArrayList<SuggestionItem> y = new ArrayList<>();
    public boolean t;
    public final MatchAdapter u = new MatchAdapter();
    public PopupItemClickListener z;
    private int matchColor = Color.parseColor("#F88701");

    public KMPAutoComplTextView(Context context) { this(context, null); }

    public KMPAutoComplTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setThreshold(1);
        setAdapter(u);
        addTextChangedListener(new DispatchingTextWatcher(this, 0));
        setOnItemClickListener(new ItemClickDispatcher(0, this));
    }

    public void setDatas(List<String> strings) {
        x = new ArrayList<>();
        for (String s : strings) {
            SuggestionItem item = new SuggestionItem();
            item.text = s;
            x.add(item);
        }
    }

    public void setIgnoreCase(boolean ignoreCase) { t = ignoreCase; }

    public void setMatchColor(int color) { matchColor = color; }

    public void setOnPopupItemClickListener(PopupItemClickListener listener) { z = listener; }

    /** Rows of the drop-down: the texts s, in the order of y. */
    public final class MatchAdapter extends BaseAdapter implements Filterable {
        public final ArrayList<String> s = new ArrayList<>();

        @Override public int getCount() { return s.size(); }

        @Override public Object getItem(int position) { return s.get(position); }

        @Override public long getItemId(int position) { return position; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            row.setPadding(24, 16, 24, 16);
            SpannableString text = new SpannableString(s.get(position));
            SuggestionItem match = position < y.size() ? y.get(position) : null;
            if (match != null && match.end > match.start && match.end <= text.length()) {
                text.setSpan(new ForegroundColorSpan(matchColor), match.start, match.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            row.setText(text);
            return row;
        }

        /** Matching is done by the text watcher; the filter keeps the rows as they are. */
        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    results.count = s.size();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) { notifyDataSetChanged(); }
            };
        }
    }
}
