package reflection;

/** Builds a new instance of the type it was picked for. */
public interface ObjectFactory {
    Object construct();
}
