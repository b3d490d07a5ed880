/*
 * Shows a dialog with two date pickers stacked vertically, both starting on the date given to
 * newInstance. On OK it passes both picked dates to the listener as six numbers, start date first.
 */
package picker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import app.dates.DateRangeListener;

/** Date-range picker of the top-up lists: a start and an end date, handed to the screen on OK. */
public class DatePickerFragment extends DialogFragment {
    private DateRangeListener listener;
    private int year, month, day;
    private DatePicker from, to;

    /**
     * Create the fragment through this factory: it stores the listener and starting date in
     * fields, and onCreateDialog reads them from there.
     */
    public static DatePickerFragment newInstance(DateRangeListener listener, int year, int month, int day) {
        DatePickerFragment f = new DatePickerFragment();
        f.listener = listener;
        f.year = year;
        f.month = month;
        f.day = day;
        return f;
    }

    /** Keeps the picker across configuration changes. */
    public void configure() {
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout box = new LinearLayout(getActivity());
        box.setOrientation(LinearLayout.VERTICAL);
        from = new DatePicker(getActivity());
        to = new DatePicker(getActivity());
        // month goes straight to DatePicker.updateDate, which counts months from 0 (January is 0);
        // getMonth in the OK handler returns the same zero-based form.
        from.updateDate(year, month, day);
        to.updateDate(year, month, day);
        box.addView(from);
        box.addView(to);
        // Cancel has no listener, so it closes the dialog without calling the listener.
        return new AlertDialog.Builder(getActivity()).setView(box)
                .setPositiveButton("OK", (d, w) -> listener.onDateSet(from.getYear(), from.getMonth(), from.getDayOfMonth(),
                        to.getYear(), to.getMonth(), to.getDayOfMonth()))
                .setNegativeButton("Cancel", null).create();
    }
}
