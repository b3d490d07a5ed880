/*
 * Binds four text lines per row from items, treating each item as a SettlementRecord when kind is
 * 0 and as a BankAccount for any other kind. Each row uses whatever layoutId holds when its holder
 * is created, and its views are found by the row_text1..4 ids.
 */
package reportui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.models.SettlementRecord;
import com.mivavel.dashboard.R;
import java.util.ArrayList;
import model.BankAccount;

/**
 * Recycler rows of four lines: kind 0 an AEPS settlement report row (SettlementRecord, layout
 * offer_row), kind 1 a saved own bank account (BankAccount, layout bank_suggestion_row).
 * The caller sets items and layoutId.
 */
public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.Row> {
    public final int kind;
    /**
     * A raw list, so each element's type must match kind, or the cast in onBindViewHolder throws
     * ClassCastException.
     */
    public ArrayList items = new ArrayList();
    /**
     * Read only in onCreateViewHolder, so a change applies to holders created afterwards, not to
     * ones that already exist.
     */
    public int layoutId = R.layout.offer_row;

    public AccountListAdapter(int kind) { this.kind = kind; }

    public static class Row extends RecyclerView.ViewHolder {
        public final TextView[] lines = new TextView[4];

        public Row(View v) {
            super(v);
            int[] ids = {R.id.row_text1, R.id.row_text2, R.id.row_text3, R.id.row_text4};
            // A layout missing one of these ids leaves that slot null, and binding skips null
            // slots.
            for (int i = 0; i < ids.length; i++) lines[i] = v.findViewById(ids[i]);
        }
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(Row holder, int position) {
        String[] text;
        if (kind == 0) {
            SettlementRecord r = (SettlementRecord) items.get(position);
            text = new String[]{
                    "TID: " + r.transactionId + "   " + r.transactionDate,
                    r.bankName + "   A/c: " + r.accountNo + "   " + r.transactionType,
                    "Amount: " + r.totalAmount + "   Status: " + r.status,
                    "UTR: " + r.utr + "   " + r.remarks};
        } else {
            BankAccount b = (BankAccount) items.get(position);
            text = new String[]{
                    b.bankName + (b.branchName == null ? "" : "   " + b.branchName),
                    b.accountName,
                    "A/c: " + b.accountNumber + "   IFSC: " + b.ifsc,
                    b.accountType};
        }
        // Both branches build exactly four strings, so text[i] stays in range.
        for (int i = 0; i < 4; i++) if (holder.lines[i] != null) holder.lines[i].setText(text[i]);
    }

    @Override
    public int getItemCount() { return items == null ? 0 : items.size(); }
}
