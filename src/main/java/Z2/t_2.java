/*
 * FrameLayout holding a vertical menu layout whose first child is a vertical header layout, both
 * kept in A. After the children are drawn, draw paints s across the full width in a top band t.top
 * high and a bottom band t.bottom high.
 */
package Z2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** Navigation panel that paints s over the system-window insets t; A holds its menu and header. */
public class t_2 extends FrameLayout {
    public Rect t;
    public Drawable s;
    public final q_2 A;

    public t_2(Context context) {
        super(context);
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        menu.addView(header);
        addView(menu);
        A = new q_2(menu, header);
        setWillNotDraw(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawn first so the bands cover the children.
        super.draw(canvas);
        if (t == null || s == null) return;
        int w = getWidth(), h = getHeight();
        // For a 1080 by 1920 panel with t.top 63 and t.bottom 126, the bands are 0,0,1080,63 and
        // 0,1794,1080,1920.
        s.setBounds(0, 0, w, t.top);
        s.draw(canvas);
        s.setBounds(0, h - t.bottom, w, h);
        s.draw(canvas);
    }
}
