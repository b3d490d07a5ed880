package holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of creditcard_report (MultiTypeAdapter type 4); the adapter sets the labels after construction. */
public class ReportHolder extends RecyclerView.ViewHolder {
    public TextView firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, sixthLabel, seventhLabel, eighthLabel,
            ninthLabel, tenthLabel;

    public ReportHolder(View view) {
        super(view);
    }
}
