/*
 * Switches a two-panel form owned by a BillReceiptAdapter between its register panel and its
 * complaint-tracking panel. Mode 0, fixed at construction, shows the register layout, checks its
 * radio button and clears the owner's pin input. Any other mode shows the complaint layout, checks
 * that radio button and resets the owner's amount and mobile inputs and its spinner. Each branch
 * sets both radio buttons explicitly, so exactly one is checked after any click.
 */
package app.billing.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import runtime.NullChecks;

public final class ComplaintTabClickListener implements View.OnClickListener {
    public final int mode;
    public final LinearLayout complaintLayout;
    public final RadioButton complaintRadio;
    public final LinearLayout registerLayout;
    public final RadioButton registerRadio;
    public final BillReceiptAdapter owner;

    /**
     * The mode decides which panel a click reveals, and any value other than 0 acts as the
     * complaint tab.
     */
    public ComplaintTabClickListener(LinearLayout registerLayout, LinearLayout complaintLayout, RadioButton registerRadio, RadioButton complaintRadio, BillReceiptAdapter owner, int mode) {
        this.mode = mode;
        this.registerLayout = registerLayout;
        this.complaintLayout = complaintLayout;
        this.registerRadio = registerRadio;
        this.complaintRadio = complaintRadio;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        LinearLayout registerLayout = this.registerLayout;
        LinearLayout complaintLayout = this.complaintLayout;
        RadioButton registerRadio = this.registerRadio;
        RadioButton complaintRadio = this.complaintRadio;
        BillReceiptAdapter owner = this.owner;
        switch (this.mode) {
            case 0:
                NullChecks.checkParameter("$layout_register", registerLayout);
                NullChecks.checkParameter("$layout_complaintrack", complaintLayout);
                NullChecks.checkParameter("$register_rb", registerRadio);
                NullChecks.checkParameter("$complaint_rb", complaintRadio);
                NullChecks.checkParameter("this$0", owner);
                // GONE hides the complaint panel and also removes it from layout, so the register
                // panel takes its space.
                registerLayout.setVisibility(View.VISIBLE);
                complaintLayout.setVisibility(View.GONE);
                registerRadio.setChecked(true);
                complaintRadio.setChecked(false);
                // Emptied so that a pin typed earlier does not stay in the field after switching
                // to this tab.
                TextView pinInput = owner.pinInput;
                NullChecks.checkNotNull(pinInput);
                pinInput.setText("");
                return;
            default:
                NullChecks.checkParameter("$layout_register", registerLayout);
                NullChecks.checkParameter("$layout_complaintrack", complaintLayout);
                NullChecks.checkParameter("$register_rb", registerRadio);
                NullChecks.checkParameter("$complaint_rb", complaintRadio);
                NullChecks.checkParameter("this$0", owner);
                registerLayout.setVisibility(View.GONE);
                complaintLayout.setVisibility(View.VISIBLE);
                registerRadio.setChecked(false);
                complaintRadio.setChecked(true);
                // The amount and mobile text on the owner are cleared and its spinner is reset
                // each time this tab is chosen.
                TextView amountInput = owner.amountInput;
                NullChecks.checkNotNull(amountInput);
                amountInput.setText("");
                TextView mobileInput = owner.mobileInput;
                NullChecks.checkNotNull(mobileInput);
                mobileInput.setText("");
                // Selection 0 puts the spinner back on its first entry.
                AdapterView spinner = owner.spinner;
                NullChecks.checkNotNull(spinner);
                spinner.setSelection(0);
                return;
        }
    }
}
