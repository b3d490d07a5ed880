package callbacks;

/** The home page as the NP access-key and status callbacks see it. */
public interface HomeCallback {
    void openPage(int pageMode);
    void showStatusAlert();
}
