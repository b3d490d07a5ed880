package picker;

public class DatePickerFragment {
}
