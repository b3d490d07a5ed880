package holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of compact_custom_row (MultiTypeAdapter type 3); the adapter sets the labels after construction. */
public class CompactRowHolder extends RecyclerView.ViewHolder {
    public TextView firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, sixthLabel;

    public CompactRowHolder(View view) {
        super(view);
    }
}
