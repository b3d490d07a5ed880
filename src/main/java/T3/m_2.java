package T3;

/** Thrown when an object cannot be built or read from JSON. */
public class m_2 extends RuntimeException {
    public m_2(String message) {
        super(message);
    }
}
