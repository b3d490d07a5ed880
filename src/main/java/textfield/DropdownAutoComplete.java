package textfield;

public class DropdownAutoComplete {
}
