package D2;

/** Told when a task was cancelled. */
public interface c_2 {
    void c();
}
