package com.google.android.gms.internal.measurement;

/** A named typed setting value (kind 0 Long, 1 Boolean, 3 String) made by its owner's factories. */
public final class K1_2 {
    /** Lock shared by the factories. */
    public static final Object g = new Object();

    public final Object owner;
    public final String name;
    public final Object value;
    public final int kind;

    public K1_2(Object owner, String name, Object value, int kind) {
        this.owner = owner;
        this.name = name;
        this.value = value;
        this.kind = kind;
    }
}
