package textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import app.dashboard.click.ItemClickDispatcher;
import widget.PopupHolder;

/**
 * Auto-complete field whose suggestions show in its own PopupHolder; a pick (ItemClickDispatcher
 * default kind) puts the item's text in the field, tells the field's listener and closes the list.
 */
public class DropdownAutoComplete extends AutoCompleteTextView {
    public final PopupHolder popup;

    public DropdownAutoComplete(Context context) { this(context, null); }

    public DropdownAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new PopupHolder(context);
        popup.setOnItemClickListener(new ItemClickDispatcher(-1, this));
    }

    /** Shows item in the field without filtering again. */
    public static void replaceText(DropdownAutoComplete view, Object item) {
        view.setText(view.convertSelectionToString(item), false);
    }

    @Override
    public void showDropDown() {
        popup.setAdapter(getAdapter());
        popup.show(this);
    }

    @Override
    public void dismissDropDown() { popup.dismiss(); }

    @Override
    public boolean isPopupShowing() { return popup.window.isShowing(); }
}
