/*
 * Makes an empty default collection for the interface type chosen by kind at construction.
 */
package factories;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import reflection.ObjectFactory;

/** Default collection factories for interface types: 21 SortedMap, 22 Map, 23 Set, 24 other Collection. */
public final class SupplierSet implements ObjectFactory {
    public final int kind;

    public SupplierSet(int kind) { this.kind = kind; }

    @Override
    public Object construct() {
        // Any kind besides 21 to 23, not just 24, gets an ArrayList; the linked types keep
        // insertion order.
        switch (kind) {
            case 21: return new TreeMap();
            case 22: return new LinkedHashMap();
            case 23: return new LinkedHashSet();
            default: return new ArrayList();
        }
    }
}
