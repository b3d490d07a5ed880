package actionmode;

/** An action mode that the close button finishes. */
public interface ActionModeHandle {
    void finish();
}
