package app.billing.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import recycler.RecyclerViewHolder;

/** Row of a bill report (layout bill_list3); ReportAdapter type 2 assigns the views. */
public class BillViewHolder extends RecyclerViewHolder {
    public TextView txtTrasacid, txtbilltype, txtstatus, txtBnfNumber, txtTrasacAmount, txtPaymentST, txtAmount,
            txtTrastype, txtstoustline, txtstNumber, txtRechName;
    public Button BBPSShare;

    public BillViewHolder(View itemView) {
        super(itemView);
    }
}
