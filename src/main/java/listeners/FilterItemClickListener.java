package listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.mivavel.dashboard.Prepaid;

import reportui.FileSaveTarget;

/** Kind 0: a tap in Prepaid's amount list puts that row's amount into the amount field and closes the list. */
public class FilterItemClickListener implements AdapterView.OnItemClickListener {
    public final Object target;
    public final int kind;
    public final Dialog dialog;

    public FilterItemClickListener(Object target, int kind, Dialog dialog) {
        this.target = target;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Prepaid page = (Prepaid) target;
        page.amountField.setText(FileSaveTarget.text(parent.getItemAtPosition(position), 0));
        dialog.dismiss();
    }
}

