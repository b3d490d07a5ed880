/*
 * Records a dialog answer in the owner ActionHandler, mode 0 setting flag true and any other mode
 * false, then counts down the owner's latch so the waiting thread resumes and reads it, and
 * dismisses the dialog.
 */
package app.callback;

import android.content.DialogInterface;

import java.util.concurrent.CountDownLatch;

public final class LatchDismissListener implements DialogInterface.OnClickListener {
	public final ActionHandler owner;
	public final int mode;

	public LatchDismissListener(ActionHandler owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (this.mode) {
			case 0: {
				this.owner.flag = true;
				((CountDownLatch) this.owner.target).countDown();
				dialog.dismiss();
				break;
			}
			default: {
				this.owner.flag = false;
				((CountDownLatch) this.owner.target).countDown();
				dialog.dismiss();
				break;
			}
		}
	}
}
