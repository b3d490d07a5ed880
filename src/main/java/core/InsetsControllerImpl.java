package core;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import app.versioning.ComponentHolder;

/**
 * Window insets controller for API 30 and above: wraps the platform WindowInsetsController (taken
 * from the view's window when only a view is given). requestFocusSafely shows the soft keyboard.
 */
public class InsetsControllerImpl extends ComponentHolder {
    public View view;
    public WindowInsetsController insetsController;

    public InsetsControllerImpl(int kind, View view) {
        super(kind, view);
        this.view = view;
    }

    @Override
    public void requestFocusSafely() {
        WindowInsetsController c = insetsController != null ? insetsController : view != null ? view.getWindowInsetsController() : null;
        if (view != null && (view.isInEditMode() || view.onCheckIsTextEditor())) view.requestFocus();
        if (c != null) c.show(WindowInsets.Type.ime());
        else super.requestFocusSafely();
    }
}
