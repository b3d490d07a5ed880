package Y0;

public class ButtonClickListener {
}
