package app.dates;

/** Receives the from/to dates picked in DatePickerFragment. */
public interface DateRangeListener {
    void onDateSet(int fromYear, int fromMonth, int fromDay, int toYear, int toMonth, int toDay);
}
