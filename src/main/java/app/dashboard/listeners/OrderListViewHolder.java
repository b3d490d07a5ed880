package app.dashboard.listeners;

import android.view.View;
import android.widget.TextView;

import recycler.RecyclerViewHolder;

/** Row of the AEPS transaction list (layout pre_paid_order_list2); ReportAdapter assigns the views. */
public class OrderListViewHolder extends RecyclerViewHolder {
    public TextView txtstatus, rv2l1t1txt1, rv2l3t1txt1, statusTxt, bankNameTxt, rv2l3t4txt1, rv2l2t1txt1,
            rv2l5t1txt1, rv2l1t3txt1, txtorederid, rv2l1t11txt1, txtTransStatus, TvCardNo;

    public OrderListViewHolder(View itemView) {
        super(itemView);
    }
}
