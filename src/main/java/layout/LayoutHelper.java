package layout;

import android.view.View;

/** What MultiHelper reads of a recycler layout manager: children, item count and decorated edges. */
public interface LayoutHelper {
    int getChildCount();

    View getChildAt(int index);

    int getItemCount();

    int getDecoratedLeft(View view);

    int getDecoratedRight(View view);
}
