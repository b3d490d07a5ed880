/*
 * Throws NullPointerException carrying the given message when value is null; otherwise returns
 * with no effect.
 */
package com.google.android.gms.internal.measurement;

/** Argument null check. */
public final class x1 {
    private x1() {}

    public static void c(String message, Object value) {
        if (value == null) throw new NullPointerException(message);
    }
}
