package P1;

import android.content.DialogInterface;

import com.nornenix.NPIPCreditCardActivity;

/** Result-dialog button action by kind; kind 12 confirms the credit-card payment and sends it. */
public final class g implements app.dialogs.ResultDialog.Action {
    public final int kind;
    public final Object target;

    public g(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog) {
        dialog.dismiss();
        NPIPCreditCardActivity activity = (NPIPCreditCardActivity) target;
        activity.showProgress();
        activity.pay();
    }
}
