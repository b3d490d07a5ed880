/*
 * Row holder for a report list. It keeps public references to a row's text fields, action button
 * and icon. The constructor leaves them all null and only passes the view up to
 * RecyclerViewHolder.
 */
package app.billing.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.RecyclerViewHolder;

public final class ReportViewHolder extends RecyclerViewHolder {
    public TextView nameText;
    public TextView numberText;
    public TextView amountText;
    public TextView statusText;
    public TextView dateText;
    public TextView typeText;
    public TextView referenceText;
    public TextView balanceText;
    public TextView commissionText;
    public TextView totalText;
    public TextView remarksText;
    public Button actionButton;
    public ImageView iconImage;

    public ReportViewHolder(View view) {
        super(view);
    }
}
