/*
 * Looks up a drawable by resource id through AppCompatResources, which can also inflate vector
 * drawables; the class is used only through its static method.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Drawable lookup for tab icons. */
public final class z1_2 {
    private z1_2() {}

    public static Drawable k(Context context, int id) { return AppCompatResources.getDrawable(context, id); }
}
