package l0;

import java.util.LinkedHashMap;
import java.util.Map;

/** Extra values handed to a view-model factory (a keyed by the value's key). */
public class c_2 {
    public final Map<Object, Object> a = new LinkedHashMap<>();
}
