package widget;

public class ItemPickerDialog {
}
