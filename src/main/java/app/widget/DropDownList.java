package app.widget;

import android.content.Context;
import android.widget.ListView;

/** List of a PopupHolder; while the selection is hidden it draws no selector (as in touch mode). */
public class DropDownList extends ListView {
    private boolean listSelectionHidden;

    public DropDownList(Context context) { super(context); }

    public void setListSelectionHidden(boolean hidden) { listSelectionHidden = hidden; }

    @Override
    public boolean isInTouchMode() { return listSelectionHidden || super.isInTouchMode(); }
}
