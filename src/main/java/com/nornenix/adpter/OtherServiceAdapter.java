package com.nornenix.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.dashboard.listeners.ClickDispatchListener;
import com.nornenix.R;
import model.BillRecord;

/**
 * The NP service list (BillRecord rows). A tap is ClickDispatchListener kind 9: on the "Report" page
 * it hands the pick to the hosting report screen, elsewhere it opens NPUtilityDetails.
 */
public class OtherServiceAdapter extends RecyclerView.Adapter<TransactionAdapter.Holder> {
    public final Context context;
    public final ArrayList items;
    public final String pageName;

    public OtherServiceAdapter(Context context, ArrayList items, String pageName) {
        this.context = context;
        this.items = items;
        this.pageName = pageName;
    }

    @Override
    public TransactionAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TransactionAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.menu_layout_row, parent, false));
    }

    @Override
    public void onBindViewHolder(TransactionAdapter.Holder h, int position) {
        BillRecord b = (BillRecord) items.get(position);
        h.title.setText(b.serviceName);
        h.image.setVisibility(View.GONE);
        h.itemView.setOnClickListener(new ClickDispatchListener(this, 9, b));
    }

    @Override
    public int getItemCount() { return items.size(); }
}
