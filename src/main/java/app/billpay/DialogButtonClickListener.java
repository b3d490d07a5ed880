/*
 * Handles the two buttons of RechargeListDialog, with the mode choosing the button. Mode 0 checks
 * the network for the dialog's activity. If it is available, it starts a Constants request whose
 * DataHolder is built from 25 and the dialog; otherwise it shows a no-internet alert. Any other
 * mode dismisses the dialog.
 */
package app.billpay;

import android.view.View;

import com.norvalia.BasePage;

import logging.ErrorLogger;
import app.notify.ui.DataHolder;
import tasks.Constants;

// OnClickListener used by the recharges dialog (RechargeListDialog) buttons
public final class DialogButtonClickListener
        implements View.OnClickListener {

    public final int mode;
    public final RechargeListDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                RechargeListDialog instance = dialog;
                try {
                    if (BasePage.isNetworkAvailable(instance.getActivity())) {
                        new Constants(instance.getActivity(), new DataHolder(25, instance)).request();
                        return;
                    } else {
                        BasePage.showAlertDialog(instance.getActivity(), R.drawable.ic_alert,
                                instance.getResources().getString(R.string.err_no_internet));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.log(e);
                    return;
                }
            default:
                dialog.getDialog().dismiss();
                return;
        }
    }

    public DialogButtonClickListener(RechargeListDialog rechargeListDialog, int i) {
        this.mode = i;
        this.dialog = rechargeListDialog;
    }
}
