/*
 * Dialog click listener whose mode decides what a press does. Modes 0 to 5 and 8 to 10 only
 * dismiss the dialog. Mode 6 sets the shared BaseActivity.selectedWallet to 1 and then dismisses.
 * Mode 7 records a wallet choice without dismissing. Every other mode dismisses, removes the
 * ReportCache entry stored under ReportCache.key, and tells the top-up list adapter to redraw.
 */
package app.billpay;

import android.content.DialogInterface;

import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.TopupRequestList;

import reportui.ReportCache;

public final class DismissClickListener
        implements DialogInterface.OnClickListener {

    public final int mode;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            case 5:
                dialog.dismiss();
                return;
            case 6:
                BaseActivity.selectedWallet = 1;
                dialog.dismiss();
                return;
            case 7:
                // When attached to a list of items, which is the zero-based index of the tapped
                // item, so the first item gives wallet 1. The dialog is left open.
                BaseActivity.selectedWallet = which + 1;
                return;
            case 8:
                dialog.dismiss();
                return;
            case 9:
                dialog.dismiss();
                return;
            case 10:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                // entries and key are read statically, and the instance created here is not kept.
                new ReportCache();
                ReportCache.entries.remove(ReportCache.key);
                TopupRequestList.topupListAdapter.notifyDataSetChanged();
                return;
        }
    }

    public DismissClickListener(int i) {
        this.mode = i;
    }
}
