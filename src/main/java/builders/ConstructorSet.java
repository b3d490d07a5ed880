/*
 * Creates an empty collection for the kind code fixed at construction, each time the ObjectFactory
 * construct method is called.
 */
package builders;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import reflection.ObjectFactory;

/**
 * Default collection factories for interface types: 20 ConcurrentMap, 21 Map with non-String keys,
 * 22 SortedSet, 23 Queue, 24 ConcurrentNavigableMap.
 */
public final class ConstructorSet implements ObjectFactory {
    public final int kind;

    public ConstructorSet(int kind) { this.kind = kind; }

    @Override
    public Object construct() {
        switch (kind) {
            case 20: return new ConcurrentHashMap();
            // Kind 21 gets a LinkedHashMap, so its entries come back in insertion order.
            case 21: return new LinkedHashMap();
            case 22: return new TreeSet();
            case 23: return new ArrayDeque();
            // Any kind other than 20 to 23, including 24, yields a ConcurrentSkipListMap.
            default: return new ConcurrentSkipListMap();
        }
    }
}
