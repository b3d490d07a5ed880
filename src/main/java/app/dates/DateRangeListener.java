package app.dates;

public interface DateRangeListener {
}
