package tabs;

import com.google.android.material.tabs.TabLayout;

/** A TabLayout listener that receives the selected tab as a TabEntry. */
public interface OnTabSelectListener extends TabLayout.OnTabSelectedListener {
    void onTabSelected(TabEntry tab);

    @Override
    default void onTabSelected(TabLayout.Tab tab) { onTabSelected(new TabEntry(tab, tab.getPosition())); }

    @Override
    default void onTabUnselected(TabLayout.Tab tab) { }

    @Override
    default void onTabReselected(TabLayout.Tab tab) { }
}
