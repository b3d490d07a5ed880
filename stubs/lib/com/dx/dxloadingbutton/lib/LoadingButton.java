// Stand-in for the outside library com.dx.dxloadingbutton.lib (not served by any registry).
package com.dx.dxloadingbutton.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A button with a loading state: while loading it is disabled and shows a wait text. */
public class LoadingButton extends Button {
    private CharSequence label;
    private boolean loading;

    public LoadingButton(Context context) { super(context); }

    public LoadingButton(Context context, AttributeSet attrs) { super(context, attrs); }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    /** Starts the loading state. */
    public void h() {
        if (loading) return;
        loading = true;
        label = getText();
        setEnabled(false);
        setText("Please wait...");
    }

    /** Ends the loading state and restores the label. */
    public void a() {
        if (!loading) return;
        loading = false;
        setText(label);
        setEnabled(true);
    }

    public void showLoading() { h(); }

    public void hideLoading() { a(); }
}
