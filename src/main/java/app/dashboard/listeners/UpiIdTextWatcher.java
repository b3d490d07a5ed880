/*
 * Delays the check of a UPI ID until typing pauses: each text change cancels the queued check, and
 * a trimmed value that matches the pattern queues a new UpiValidateRunnable to run 1200 ms later.
 */
package app.dashboard.listeners;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import com.mivavel.dashboard.DMRUPIActivity;
import task.UpiValidateRunnable;

public final class UpiIdTextWatcher implements TextWatcher {
    public final DMRUPIActivity activity;
    public final Handler handler;
    public UpiValidateRunnable pendingCheck;

    public UpiIdTextWatcher(DMRUPIActivity activity2) {
        this.activity = activity2;
        // Handler() binds to the Looper of the thread that creates it, so the watcher must be
        // built on a thread that has one, and the queued check runs on that thread.
        this.handler = new Handler();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        UpiValidateRunnable runnable = this.pendingCheck;
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String upiId = s.toString().trim();
        // Check the UPI ID only after typing has paused
        if (upiId.matches("^[a-zA-Z0-9._-]+@[a-zA-Z]+$")) {
            UpiValidateRunnable runnable = new UpiValidateRunnable(this, 6, upiId);
            this.pendingCheck = runnable;
            this.handler.postDelayed(runnable, 1200);
        }
    }
}
