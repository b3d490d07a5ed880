package app.dashboard.listeners;

import android.view.View;
import com.mivavel.dashboard.DTHOperatorCheck;

/** DTH operator check: going back into the number field hides the result of the previous check. */
public final class ViewFocusListener implements View.OnFocusChangeListener {
    public final DTHOperatorCheck activity;
    public final int mode;

    public ViewFocusListener(DTHOperatorCheck activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && activity.resultLayout != null) activity.resultLayout.setVisibility(View.GONE);
    }
}
