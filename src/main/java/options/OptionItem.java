package options;

/** A titled choice shown by ItemListAdapter mode 2. */
public class OptionItem {
    public String title;
}
