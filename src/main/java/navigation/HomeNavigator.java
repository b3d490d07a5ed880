package navigation;

/** Screens that the home menu / dialogs send on: openPage(mode) opens a sub-app page, navigate() goes on after a dialog. */
public interface HomeNavigator {
    void openPage(int mode);
    void navigate();
}
