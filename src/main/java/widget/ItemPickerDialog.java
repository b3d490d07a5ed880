package widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.dashboard.click.ItemClickDispatcher;

/**
 * Dialog that lists a spinner's items; a tap (ItemClickDispatcher kind 16) selects the item in the
 * spinner (listView), forwards the click to the spinner's own listener and closes the dialog.
 */
public class ItemPickerDialog extends Dialog {
    public final AdapterView<?> listView;
    public final ListAdapter adapter;

    public ItemPickerDialog(Context context, AdapterView<?> spinner, ListAdapter adapter) {
        super(context);
        this.listView = spinner;
        this.adapter = adapter;
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new ItemClickDispatcher(16, this));
        setContentView(list);
    }
}
