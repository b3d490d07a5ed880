package holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of settlement_custom_row (MultiTypeAdapter type 2); the adapter sets the labels after construction. */
public class CustomRowHolder extends RecyclerView.ViewHolder {
    public TextView firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, sixthLabel, seventhLabel, eighthLabel,
            ninthLabel, tenthLabel;

    public CustomRowHolder(View view) {
        super(view);
    }
}
