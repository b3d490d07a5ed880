package holders;

public class CustomRowHolder {
}
