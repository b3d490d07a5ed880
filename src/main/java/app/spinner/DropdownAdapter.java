package app.spinner;

import android.content.Context;
import android.widget.ArrayAdapter;

/** Text items of a CustomSpinner, shown with the given row layout. */
public class DropdownAdapter extends ArrayAdapter<String> {
    public DropdownAdapter(Context context, int resource) { super(context, resource); }
}
