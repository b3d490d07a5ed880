package reportui;

public class MenuHolder {
}
