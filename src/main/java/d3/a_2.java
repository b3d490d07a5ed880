package d3;

import android.graphics.Typeface;

/** Receives a loaded font to apply. */
public interface a_2 {
    void g(Typeface typeface);
}
