package reportui;

public class DialogHolder {
}
