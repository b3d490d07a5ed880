package base;

public class BaseHolder {
}
