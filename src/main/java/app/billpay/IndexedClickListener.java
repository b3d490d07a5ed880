/*
 * Routes a click by the index fixed at construction: 0 calls onPrimaryAction and 1 calls
 * onSecondaryAction with the clicked view, and any other index does nothing.
 */
package app.billpay;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    public final int index;

    public IndexedClickListener(int n) {
        this.index = n;
    }

    @Override
    public final void onClick(View v) {
        int adapterPos = index;

        switch (adapterPos) {
            case 0:
                onPrimaryAction(v);
                break;
            case 1:
                onSecondaryAction(v);
                break;
        }
    }

    private final void onPrimaryAction(View view) {
    }

    private final void onSecondaryAction(View view) {
    }

}
