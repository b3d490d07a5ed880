package B;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Posted view task; kind 1 shows the soft keyboard for the view. */
public final class a_2 implements Runnable {
    public final int kind;
    public final View view;

    public a_2(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
        }
    }
}
