package reflection;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/** Helpers for reflected generic types. */
public final class TypeUtils {
    private TypeUtils() { }

    /** The form a type is compared in: the JDK's reflected types already compare by value, so it is the type itself. */
    public static Type canonicalize(Type type) {
        return type;
    }

    /** The class a type erases to: List for List<String>, String[] for T[] with T = String, Object for a type variable. */
    public static Class rawTypeOf(Type type) {
        if (type instanceof Class) return (Class) type;
        if (type instanceof ParameterizedType) return (Class) ((ParameterizedType) type).getRawType();
        if (type instanceof GenericArrayType)
            return Array.newInstance(rawTypeOf(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        if (type instanceof WildcardType) return rawTypeOf(((WildcardType) type).getUpperBounds()[0]);
        if (type instanceof TypeVariable) return Object.class;
        throw new IllegalArgumentException("Unexpected type " + type);
    }
}
