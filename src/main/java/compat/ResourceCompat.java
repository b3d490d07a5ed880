/*
 * Loads a drawable by resource id through `ContextCompat`; the private constructor stops any
 * instances.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

public final class ResourceCompat {
    private ResourceCompat() {}

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
