package m5;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Holds one current value, swapped atomically through w; a() is compare-and-set. */
public class q_2 {
    public static final AtomicReferenceFieldUpdater<q_2, Object> w = AtomicReferenceFieldUpdater.newUpdater(q_2.class, Object.class, "b");
    public volatile Object b;

    public q_2(Object initial) {
        b = initial;
    }

    public boolean a(Object expect, Object update) {
        return w.compareAndSet(this, expect, update);
    }
}
