package base;

/** Holder of a component's manager (MultiHelper reads a ConsentHolder's manager through it). */
public class BaseHolder {
    public final Object manager;

    public BaseHolder(Object manager) { this.manager = manager; }
}
