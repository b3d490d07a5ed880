package l4;

/** State callback: b() gets the new state. */
public interface a_2 {
    void b(int state);
}
