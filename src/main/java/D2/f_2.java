package D2;

/** Told when a task succeeded, with its result. */
public interface f_2 {
    void i(Object result);
}
