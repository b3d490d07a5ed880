package Z2;

import com.google.android.material.internal.ViewUtils;

/** A view's start, top, end and bottom padding (stand-in name for material's ViewUtils.RelativePadding). */
public class D_2 extends ViewUtils.RelativePadding {
    public D_2(int start, int top, int end, int bottom) {
        super(start, top, end, bottom);
    }
}
