/*
 * Binds a list of MListItem entries into RecyclerView rows and starts TopupTransfer for the tapped
 * member. The list is kept as passed, not copied, so changes to it show only after the owner
 * notifies the adapter.
 */
package app.dashboard.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mivavel.dashboard.R;
import com.mivavel.dashboard.TopupTransfer;
import java.util.ArrayList;
import models.MListItem;

/** MemberList's rows of child users (MListItem): firm, name and code, mobile, balances; a tap opens the fund transfer. */
public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.Row> {
    public final Context context;
    public final ArrayList items;

    public MemberListAdapter(Context context, ArrayList items) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        this.items = items == null ? new ArrayList() : items;
    }

    public static class Row extends RecyclerView.ViewHolder {
        public final TextView firm, member, mobile, balance;

        public Row(View v) {
            super(v);
            firm = v.findViewById(R.id.row_text1);
            member = v.findViewById(R.id.row_text2);
            mobile = v.findViewById(R.id.row_text3);
            balance = v.findViewById(R.id.row_text4);
        }
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated against the parent without attaching, because RecyclerView attaches
        // them itself.
        return new Row(LayoutInflater.from(context).inflate(R.layout.member_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Row h, int position) {
        // The list is raw, so every element must be an MListItem or this cast throws.
        MListItem m = (MListItem) items.get(position);
        h.firm.setText(m.firmName);
        // Without a name only the code shows; with name "A" and code "M1" the line reads "A (M1)".
        h.member.setText(m.memberName == null ? m.memberCode : m.memberName + " (" + m.memberCode + ")");
        h.mobile.setText(m.mobileNumber);
        // The values are concatenated as given, so a null field prints as "null".
        h.balance.setText("Balance: " + m.balance + "   DMR: " + m.dmrBalance + "   Comm: " + m.commission);
        // A row opens the fund transfer to that member; its back returns to this list ("memberlist").
        h.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, TopupTransfer.class).putExtra("membercode", m.memberCode)
                .putExtra("membermob", m.mobileNumber).putExtra("membername", m.memberName).putExtra("memberlist", "memberlist")));
    }

    @Override
    public int getItemCount() { return items.size(); }
}
