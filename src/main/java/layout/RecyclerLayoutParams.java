package layout;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for RecyclerView's layout params with their decoration insets in reach. */
public class RecyclerLayoutParams extends RecyclerView.LayoutParams {
    public final Rect decorInsets = new Rect();

    public RecyclerLayoutParams(int width, int height) { super(width, height); }
}
