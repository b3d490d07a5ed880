package app.recharge;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

import reflection.ObjectFactory;

/**
 * Last-resort object factory of the JSON mapper for a class without a no-argument constructor:
 * allocates the instance without running a constructor (as the mapper's unsafe allocator does).
 */
public final class ComplaintRequest implements ObjectFactory {
    public final Class cls;
    public final Type type;

    public ComplaintRequest(Class cls, Type type) {
        this.cls = cls;
        this.type = type;
    }

    @Override
    public Object construct() {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field f = unsafeClass.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Object unsafe = f.get(null);
            return unsafeClass.getMethod("allocateInstance", Class.class).invoke(unsafe, cls);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + type + ". Register an instance creator for this type.", e);
        }
    }
}
