package Y0;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.norvalia.OSerDynamicDetail;

import app.billpay.BillPayClickListener;
import app.notify.ui.DataHolder;

/**
 * OSerDynamicDetail's form buttons before the field list arrives: index 0 verify, 1 pay, the same
 * work as BillPayClickListener 0/1 (which DataHolder 27 sets once the form is built). The screen
 * is the button's activity; with no fields loaded yet there is nothing to send.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;

    public IndexedClickListener(int index) {
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Context c = v.getContext();
        while (!(c instanceof OSerDynamicDetail) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        if (!(c instanceof OSerDynamicDetail) || ((OSerDynamicDetail) c).fieldList == null) return;
        new BillPayClickListener(new DataHolder(27, c), index).onClick(v);
    }
}
