package I0;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Page transformer: g() places a page by its position (0 centre, -1 left, 1 right). */
public interface h_2 extends ViewPager.PageTransformer {
    void g(View page, float position);

    @Override
    default void transformPage(View page, float position) {
        g(page, position);
    }
}
