/*
 * Receives the date picked in a dialog opened by DMRUPIReportInputClickListener, stores it in
 * static day/month/year fields of DMRUPIReportInput and writes it to the matching label. Mode 0
 * updates the todayDay/todayMonth/todayYear fields and fromDateLabel; any other mode updates the
 * selectedDay/selectedMonth/selectedYear fields and toDateLabel. These fields are static, so every
 * DMRUPIReportInput shares them. The click listener reads them back as the starting date the next
 * time a picker opens.
 */
package app.dashboard.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.mivavel.dashboard.DMRUPIReportInput;

/**
 * Date listener for the "from" ({@code case 0}) and "to" ({@code default}) dates
 * of {@link DMRUPIReportInput}; stores the date and shows it as day/month/year.
 */
public final class DMRUPIDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {

    /** Discriminator selecting which merged body {@link #onDateSet} runs. */
    public final int mode;

    /**
     * Must be a DMRUPIReportInputClickListener, because onDateSet casts it to reach the report
     * screen and its labels; any other listener type throws ClassCastException.
     */
    public final View.OnClickListener listener;

    public DMRUPIDateSetListener(View.OnClickListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        switch (this.mode) {
            case 0: {
                DMRUPIReportInput.todayDay = day;
                // The picker counts months from 0, so 1 is added before storing: a picked month of
                // 2 is stored as 3, and the label reads day/3/year.
                DMRUPIReportInput.todayMonth = month + 1;
                DMRUPIReportInput.todayYear = year;
                TextView fromDateLabel = ((DMRUPIReportInputClickListener) listener).reportInput.fromDateLabel;
                StringBuilder builder = new StringBuilder();
                builder.append(DMRUPIReportInput.todayDay);
                builder.append("/");
                builder.append(DMRUPIReportInput.todayMonth);
                builder.append("/");
                com.google.android.gms.internal.clearcut.X.s(builder, DMRUPIReportInput.todayYear, " ", fromDateLabel, builder);
                break;
            }
            default: {
                DMRUPIReportInput.selectedDay = day;
                DMRUPIReportInput.selectedMonth = month + 1;
                DMRUPIReportInput.selectedYear = year;
                TextView toDateLabel = ((DMRUPIReportInputClickListener) listener).reportInput.toDateLabel;
                StringBuilder builder = new StringBuilder();
                builder.append(DMRUPIReportInput.selectedDay);
                builder.append("/");
                builder.append(DMRUPIReportInput.selectedMonth);
                builder.append("/");
                com.google.android.gms.internal.clearcut.X.s(builder, DMRUPIReportInput.selectedYear, " ", toDateLabel, builder);
                break;
            }
        }
    }
}
