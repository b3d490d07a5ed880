/*
 * Holds the row views of a report list item for a RecyclerViewHolder. The constructor only passes
 * the item view up, so every field starts null and must be assigned by the code that binds the
 * row.
 */
package app.dashboard.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import recycler.RecyclerViewHolder;

public final class ReportViewHolder extends RecyclerViewHolder {
    public TextView operatorText;
    public TextView typeText;
    public Button   actionButton;
    public TextView refIdText;
    public TextView amountText;
    public TextView commissionText;
    public TextView balanceText;
    public TextView statusText;
    public TextView dateText;
    public TextView mobileText;
    public TextView txtTrId, txtTarisactionDate, txtBnfName, txtBnfNumber, txtAmount, txtTrastype, txtostType,
            txtPaymentST, txtstatus;
    public Button shareBtn;

    public ReportViewHolder(View itemView) {
        super(itemView);
    }
}
