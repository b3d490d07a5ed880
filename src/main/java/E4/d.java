package E4;

import android.content.Context;
import android.content.ContextWrapper;

/** The context a background component works in. */
public class d extends ContextWrapper {
    public d(Context base) {
        super(base);
    }
}
