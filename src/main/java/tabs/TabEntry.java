package tabs;

/** The tab handed to OnTabSelectListener: its index in the TabLayout. */
public class TabEntry {
    public final int position;
    public final Object tab;

    public TabEntry(Object tab, int position) {
        this.tab = tab;
        this.position = position;
    }
}
