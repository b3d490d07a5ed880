package app.notify.ui;

public class HolderState {
}
