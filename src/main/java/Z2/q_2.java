package Z2;

import android.view.View;
import android.widget.LinearLayout;

/** A navigation menu: s the menu view, t its header layout, R the top padding taken from insets, P whether it lies under the status bar. */
public class q_2 {
    public final View s;
    public final LinearLayout t;
    public int R;
    public boolean P = true;

    public q_2(View menuView, LinearLayout headerLayout) {
        s = menuView;
        t = headerLayout;
    }
}
