package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the app's RecyclerView row holders: keeps the row view as itemView. */
public abstract class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
