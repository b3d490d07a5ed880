package reportui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Row of the DMR/UPI report (layout successpan1); ReportAdapter type 0 assigns the views. */
public class DmrUpiViewHolder extends ReportView {
    public TextView txt_rrn, txt_Date, txt_BName, txt_AckNu, txt_TrBal, txt_ADate, txt_Status, txt_TCost,
            txt_TCharge, txt_Number, txt_CNumber, txt_TrId, txt_message, txt_remaining_balance;
    public Button actionBtn, shareBtn;
    public LinearLayout ll_remaining_balance;

    public DmrUpiViewHolder(View itemView) {
        super(itemView);
    }
}
