package reportui;

import android.view.View;

import com.mivavel.dashboard.R;

import recycler.RecyclerViewHolder;

/**
 * A report row that can be expanded: ButtonClickListener kind 5 shows detailView and hides
 * summaryView. Both are looked up in the row (ids sp_detail and shareBtn of successpan1).
 */
public class ReportView extends RecyclerViewHolder {
    public View detailView;
    public View summaryView;

    public ReportView(View itemView) {
        super(itemView);
        detailView = itemView.findViewById(R.id.sp_detail);
        summaryView = itemView.findViewById(R.id.shareBtn);
    }
}
