package app.billing.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.nornenix.NPEditeProfile;
import com.nornenix.R;

/** Date of birth picker of the NP profile: keeps the date (month one-based) and shows it as dd/MM/yyyy. */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final NPEditeProfile profile;

    public DateSetListener(NPEditeProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        profile.year = year;
        profile.month = month + 1;
        profile.day = dayOfMonth;
        profile.dob = String.format(java.util.Locale.US, "%02d/%02d/%04d", dayOfMonth, month + 1, year);
        ((TextView) profile.findViewById(R.id.txtDob)).setText(profile.dob);
    }
}
