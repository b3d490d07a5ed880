package layout;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for RecyclerView layout-manager internals read by MultiHelper: child count and lookup,
 * item count and the number of hidden items. */
public class RecyclerLayoutManager extends RecyclerView.LayoutManager {
    public int itemCount, hiddenCount;

    public int countChildren() { return getChildCount(); }
    public View findChild(int i) { return getChildAt(i); }
    public int getHiddenCount() { return hiddenCount; }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
