package k;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** Cascading menu popup: A lists the open menus (k.d) in order, y posts the delayed sub-menu actions. */
public class e_2 {
    public final Handler y = new Handler(Looper.getMainLooper());
    public final ArrayList<d> A = new ArrayList<>();
}
