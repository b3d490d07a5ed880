package reportui;

public class LabelHolder {
}
