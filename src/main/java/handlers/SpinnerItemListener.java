package handlers;

import android.view.View;
import android.widget.AdapterView;

import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;

/**
 * Spinners of the DMR send screen. Kind 0: the KYC-type spinner of the e-KYC dialog (its
 * label is mapped to the type code through transactionTypes). Kind 1: the bank-gateway spinner
 * (the gateway codes stand in pendingList in the spinner's order); the code goes to bankCode.
 */
public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final DMRCMNBMTSend send;
    public final int kind;

    public SpinnerItemListener(DMRCMNBMTSend send, int kind) {
        this.send = send;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 0) {
            send.selectedPosition = position;
            Object code = send.transactionTypes.get(String.valueOf(parent.getItemAtPosition(position)));
            send.transactionKind = code == null ? "" : (String) code;
        } else if (position >= 0 && position < send.pendingList.size()) {
            DMRCMNBMTSend.bankCode = String.valueOf(send.pendingList.get(position));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
