/*
 * Moves a pager to the position of the selected tab. With index 0 the callback is cast to
 * OSerDynamicOpt, its viewPager is moved, and positions 0 to 2 are logged at error level under
 * "TAG". Any other index casts the callback itself to ViewPager. A callback of the wrong type for
 * its index throws ClassCastException on the first selection.
 */
package app.billpay;

import android.util.Log;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.norvalia.OSerDynamicOpt;

import tabs.OnTabSelectListener;
import tabs.TabEntry;

public final class TabSelectedListener implements OnTabSelectListener {
    public final int index;
    public final KeyEvent.Callback callback;
    public TabSelectedListener(KeyEvent.Callback callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void onTabSelected(TabEntry tabPosition) {
        int adapterPos = index;

        switch (adapterPos){
            case 0:

                ((OSerDynamicOpt) this.callback).viewPager.setCurrentItem(tabPosition.position);

                int pos = tabPosition.position;

                switch (pos) {
                    case 0:
                        Log.e("TAG", "TAB1");
                        break;
                    case 1:
                        Log.e("TAG", "TAB2");
                        break;
                    case 2:
                        Log.e("TAG", "TAB3");
                        break;
                }
                break;
            default:
                int position = tabPosition.position;
                ((ViewPager) this.callback).setCurrentItem(position);
                break;
        }

    }
}
