package com.google.android.gms.internal.clearcut;

import android.content.Context;

/** Stand-in for outside code (Play services): an API client bound to the app context, an API, its options and a supplier set. */
public final class d0_2 {
    public final Context context;
    public final Object api, options, suppliers;

    public d0_2(Context context, Object api, Object options, Object suppliers) {
        this.context = context.getApplicationContext();
        this.api = api;
        this.options = options;
        this.suppliers = suppliers;
    }
}
