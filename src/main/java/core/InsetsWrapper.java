package core;

import androidx.core.view.WindowInsetsCompat;

/** Window insets handed to an ActionListener (the app's name for androidx WindowInsetsCompat). */
public class InsetsWrapper extends WindowInsetsCompat {
    public InsetsWrapper(WindowInsetsCompat insets) {
        super(insets);
    }
}
