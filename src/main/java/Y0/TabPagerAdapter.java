/*
 * Serves OSerDynamicOpt's tabs from two parallel lists that the screen fills in the same order, so
 * position n gives fragment n and title n.
 */
package Y0;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import java.util.ArrayList;

/** Pager of OSerDynamicOpt: one fragment and title per tab, filled by the screen. */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    /**
     * Only the shown tab's fragment is resumed; the others stop at started.
     */
    public TabPagerAdapter(FragmentManager fm) { super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT); }

    @Override public Fragment getItem(int position) { return fragments.get(position); }
    @Override public int getCount() { return fragments.size(); }
    /**
     * Needs titles to be at least as long as fragments, or this throws for the later positions.
     */
    @Override public CharSequence getPageTitle(int position) { return titles.get(position); }
}
