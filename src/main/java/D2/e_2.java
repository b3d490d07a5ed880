package D2;

/** Told when a task failed. */
public interface e_2 {
    void f(Exception e);
}
