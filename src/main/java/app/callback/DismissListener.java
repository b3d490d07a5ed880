package app.callback;

public class DismissListener {
}
