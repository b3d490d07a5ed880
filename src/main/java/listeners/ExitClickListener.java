package listeners;

public class ExitClickListener {
}
