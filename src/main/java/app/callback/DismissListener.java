package app.callback;

import android.content.DialogInterface;

import java.util.concurrent.CountDownLatch;

import settings.SettingsHolder;

/**
 * Closing of the crash-report opt-in dialog without a button (back or outside touch): counts as
 * "don't send" and releases the thread waiting on the answer. holder is the report settings the
 * "always send" button (DialogActionListener kind 0) writes to.
 */
public final class DismissListener implements DialogInterface.OnCancelListener {
    public final SettingsHolder holder;
    public final ActionHandler answer;

    public DismissListener(SettingsHolder holder, ActionHandler answer) {
        this.holder = holder;
        this.answer = answer;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        CountDownLatch latch = (CountDownLatch) answer.target;
        if (latch.getCount() > 0) {
            answer.flag = false;
            latch.countDown();
        }
    }
}
