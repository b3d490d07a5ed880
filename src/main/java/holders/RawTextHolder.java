package holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of textview_raw (MultiTypeAdapter type 1); the adapter sets the field after construction. */
public class RawTextHolder extends RecyclerView.ViewHolder {
    public TextView text;

    public RawTextHolder(View view) {
        super(view);
    }
}
