package l0;

/** A view-model initializer: a the view-model class, b makes one from the extras. */
public class d {
    /** Makes a view model. */
    public interface Maker {
        Object e(c_2 extras);
    }

    public final Class a;
    public final Maker b;

    public d(Class modelClass, Maker maker) {
        this.a = modelClass;
        this.b = maker;
    }
}
