package tokens;

import java.lang.reflect.Type;
import reflection.TypeUtils;

/** A generic type and its raw class, the key under which an object factory is picked. */
public final class TypeKey {
    public final Type type;
    public final Class rawType;

    public TypeKey(Type type) {
        this.type = TypeUtils.canonicalize(type);
        this.rawType = TypeUtils.rawTypeOf(this.type);
    }
}
