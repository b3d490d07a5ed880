package com.google.android.gms.internal.vision;

/** Stand-in for outside code (Play services vision): barcode detector options; s = barcode formats (0 = all). */
public final class y0_2 {
    public int s;
}
