/*
 * Supplies the pages of a ViewPager carousel whose page set depends on mode: mode 1 gives three
 * titled pages, any other mode gives two. Each page is a centred white-on-blue TextView built when
 * the pager asks for it. A tap on it goes to a HomeMenuClickListener that carries the adapter, the
 * page position and a menu group of 5 for mode 1 or 6 otherwise.
 */
package app.transfer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import app.adapters.HomeMenuClickListener;

/** Pages of the money-transfer carousel: mode 1 Send / Refund / Report (HomeMenuClickListener 5), mode 0
 * Send / Report (HomeMenuClickListener 6). */
public class TransferHolder extends PagerAdapter {
    public Context context;
    public int mode;

    public TransferHolder(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    /**
     * The titles are rebuilt on every call, so getCount, getPageTitle and instantiateItem all
     * follow the current value of the mode field.
     */
    private String[] titles() {
        return mode == 1 ? new String[]{"Send Money", "Refund", "Report"} : new String[]{"Send Money", "Report"};
    }

    @Override public int getCount() { return titles().length; }
    @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
    @Override public CharSequence getPageTitle(int position) { return titles()[position]; }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(context);
        page.setText(titles()[position]);
        page.setGravity(Gravity.CENTER);
        page.setTextSize(18);
        page.setTextColor(Color.WHITE);
        page.setBackgroundColor(Color.rgb(33, 150, 243));
        // Position 1 is Refund in mode 1 but Report in mode 0, so the group number passed here is
        // what tells the two pages apart.
        page.setOnClickListener(new HomeMenuClickListener(this, position, mode == 1 ? 5 : 6));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
}
