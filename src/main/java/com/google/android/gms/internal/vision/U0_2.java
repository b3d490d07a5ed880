package com.google.android.gms.internal.vision;

import android.content.Context;

/**
 * Stand-in for outside code (Play services vision): the handle of the barcode detector module.
 * d = lock, c = context, e = module id, f = detector name, h = options; j() loads the module once:
 * a = load tried, b = module host (Play services) installed.
 */
public final class U0_2 {
    public boolean a, b;
    public Context c;
    public Object d = new Object();
    public String e, f;
    public y0_2 h;

    public void j() {
        synchronized (d) {
            if (a) return;
            a = true;
            try {
                // the module e is served by the Play services package
                c.getPackageManager().getPackageInfo("com.google.android.gms", 0);
                b = true;
            } catch (Throwable notInstalled) {
                b = false;
            }
        }
    }
}
