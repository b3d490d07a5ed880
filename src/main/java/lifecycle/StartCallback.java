package lifecycle;

/** Told when its owner starts. */
public interface StartCallback {
    void onStart();
}
