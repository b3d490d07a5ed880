package reportui;

public class IconRowHolder {
}
