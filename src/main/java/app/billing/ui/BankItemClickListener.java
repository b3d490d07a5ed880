/*
 * Handles a tap on a row of the bank list on either the NPAdharpay or the NPAeps screen, chosen by
 * switching_field. It looks the row up in that screen's bankAdapter and copies the bank's id and
 * name into the screen's bankId and bankName. It then shows the name in both the ifsc_code field
 * and the txt_bank_selected label. When the list is empty or the bank has no name, both views are
 * cleared instead. The stored bank fields are what the screen's request code later reads.
 */
package app.billing.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.nornenix.MainActivity;
import com.nornenix.NPAdharpay;
import com.nornenix.NPAeps;
import com.nornenix.R;

import kotlin.jvm.internal.Intrinsics;
import reportui.BankListAdapter;
import bank.BankItem;

public final class BankItemClickListener implements AdapterView.OnItemClickListener {
    // 0 for NPAdharpay, any other value for NPAeps
    public final int switching_field;
    /**
     * Held as a MainActivity and cast to the concrete screen on each tap. A switching_field that
     * does not match the actual screen fails with a ClassCastException.
     */
    public final MainActivity activity;

    public BankItemClickListener(MainActivity mainActivity, int i) {
        this.switching_field = i;
        this.activity = mainActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        TextView textView;
        // str starts empty and is replaced by the bank name only on the success path, so both
        // fallback paths write an empty label.
        String str = "";
        MainActivity mainActivity = this.activity;
        switch (this.switching_field) {
            case 0: {
                int defaultZero = NPAdharpay.DEFAULT_ZERO;
                NPAdharpay nPAdharpay = (NPAdharpay) mainActivity;
                Intrinsics.checkNotNullParameter(nPAdharpay, "this$0");
                BankListAdapter bankListAdapter = nPAdharpay.bankAdapter;
                // A null bankAdapter throws here rather than falling through to the clearing path.
                Intrinsics.checkNotNull(bankListAdapter);
                // The empty-list guard stops get from throwing when a tap arrives while the
                // adapter has no items.
                if (bankListAdapter.items.size() > 0) {
                    BankListAdapter itemAdapter = nPAdharpay.bankAdapter;
                    Intrinsics.checkNotNull(itemAdapter);
                    // The tapped position is used directly as an index into items, so it must
                    // match the list the adapter is showing. A position at or past the size still
                    // throws.
                    BankItem bankItem = (BankItem) itemAdapter.items.get(i);
                    Intrinsics.checkNotNull(bankItem);
                    // When the name is null, only the two views are cleared. bankId and bankName
                    // keep the values from the previous successful tap.
                    if (bankItem.name != null) {
                        nPAdharpay.bankId = bankItem.id;
                        String name = bankItem.name;
                        Intrinsics.checkNotNullExpressionValue(name, "bankName.bankName");
                        // The name is stored first and the views are then filled from the stored
                        // field, so screen and field always agree after a successful tap.
                        nPAdharpay.bankName = name;
                        ((AutoCompleteTextView) nPAdharpay.findView(R.id.ifsc_code)).setText(nPAdharpay.bankName);
                        textView = (TextView) nPAdharpay.findView(R.id.txt_bank_selected);
                        str = nPAdharpay.bankName;
                        textView.setText(str);
                        return;
                    }
                    ((AutoCompleteTextView) nPAdharpay.findView(R.id.ifsc_code)).setText("");
                    textView = (TextView) nPAdharpay.findView(R.id.txt_bank_selected);
                    textView.setText(str);
                    return;
                }
                ((AutoCompleteTextView) nPAdharpay.findView(R.id.ifsc_code)).setText("");
                textView = (TextView) nPAdharpay.findView(R.id.txt_bank_selected);
                textView.setText(str);
                return;
            }
            // Same steps as case 0, applied to the NPAeps screen and its bankAdapter, bankId and
            // bankName.
            default: {
                int defaultZero = NPAeps.DEFAULT_ZERO;
                NPAeps nPAeps = (NPAeps) mainActivity;
                Intrinsics.checkNotNullParameter(nPAeps, "this$0");
                BankListAdapter bankListAdapter = nPAeps.bankAdapter;
                Intrinsics.checkNotNull(bankListAdapter);
                if (bankListAdapter.items.size() > 0) {
                    BankListAdapter itemAdapter = nPAeps.bankAdapter;
                    Intrinsics.checkNotNull(itemAdapter);
                    BankItem bankItem = (BankItem) itemAdapter.items.get(i);
                    Intrinsics.checkNotNull(bankItem);
                    // As in case 0, a null name clears the views but leaves the previously stored
                    // bank fields in place.
                    if (bankItem.name != null) {
                        nPAeps.bankId = bankItem.id;
                        String name = bankItem.name;
                        Intrinsics.checkNotNullExpressionValue(name, "bankName.bankName");
                        nPAeps.bankName = name;
                        ((AutoCompleteTextView) nPAeps.findView(R.id.ifsc_code)).setText(nPAeps.bankName);
                        textView = (TextView) nPAeps.findView(R.id.txt_bank_selected);
                        str = nPAeps.bankName;
                        textView.setText(str);
                        return;
                    }
                    ((AutoCompleteTextView) nPAeps.findView(R.id.ifsc_code)).setText("");
                    textView = (TextView) nPAeps.findView(R.id.txt_bank_selected);
                    textView.setText(str);
                    return;
                }
                ((AutoCompleteTextView) nPAeps.findView(R.id.ifsc_code)).setText("");
                textView = (TextView) nPAeps.findView(R.id.txt_bank_selected);
                textView.setText(str);
                return;
            }
        }
    }
}
