package app.spinner;

public class DropdownAdapter {
}
