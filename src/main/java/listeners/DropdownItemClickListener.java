package listeners;

public class DropdownItemClickListener {
}
