package behavior;

public class DismissListener {
}
