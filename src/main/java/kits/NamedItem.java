package kits;

import android.content.Context;

/** An item bound to the app context; its class name names its preferences file. */
public class NamedItem {
    public Context context;
}
