package services;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.RecyclerViewHolder;

/** Menu tile row (layout menu_layout_row); ReportAdapter type 3 assigns the views, card is the whole row. */
public class MenuViewHolder extends RecyclerViewHolder {
    public TextView mTitle;
    public ImageView mImageView;
    public View card;

    public MenuViewHolder(View itemView) {
        super(itemView);
    }
}
