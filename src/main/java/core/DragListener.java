package core;

import android.view.View;

/** Decides, when a swipe ends, whether the swiped view is dismissed (and dismisses it). */
public interface DragListener {
    boolean canSwipeDismiss(View child);
}
