package app.callbacks;

public class MoCallbackHolder {
}
