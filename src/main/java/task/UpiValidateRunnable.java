/*
 * Scheduled with the id as it was typed at that moment; when it runs, it triggers verification
 * only if that id is still in the field.
 */
package task;

import app.dashboard.listeners.DmrUpiClickListener;
import app.dashboard.listeners.UpiIdTextWatcher;

/** Verifies the typed UPI id once typing has paused (the verify button's action). */
public final class UpiValidateRunnable implements Runnable {
    public final UpiIdTextWatcher watcher;
    public final int kind;
    public final String upiId;

    public UpiValidateRunnable(UpiIdTextWatcher watcher, int kind, String upiId) {
        this.watcher = watcher;
        this.kind = kind;
        this.upiId = upiId;
    }

    @Override
    public void run() {
        // Comparison is on trimmed text, so trailing spaces still match; any other edit since
        // scheduling makes this run do nothing.
        if (upiId.equals(watcher.activity.upiIdInput.getText().toString().trim())) {
            new DmrUpiClickListener(watcher.activity, 0).onClick(watcher.activity.upiIdInput);
        }
    }
}
