package gateway;

import android.widget.ArrayAdapter;

import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;

import java.util.ArrayList;

import org.json.JSONObject;

/** Fills the DMR bank-gateway spinner (rows BNKPP code, BNKNM name); codes stay in codes. */
public final class BankGatewayCallback {
    public final DMRCMNBMTSend send;
    public final ArrayList<String> codes = new ArrayList<>();

    public BankGatewayCallback(DMRCMNBMTSend send) { this.send = send; }

    public final void onGateways(ArrayList<JSONObject> rows) {
        ArrayList<String> names = new ArrayList<>();
        codes.clear();
        for (JSONObject o : rows) {
            codes.add(o.optString("BNKPP"));
            names.add(o.optString("BNKNM"));
        }
        send.pendingList = codes; // read by the gateway spinner's SpinnerItemListener(send, 1)
        if (!codes.isEmpty()) DMRCMNBMTSend.bankCode = codes.get(0);
        send.bankGatewaySpinner.setAdapter(new ArrayAdapter<>(send, android.R.layout.simple_spinner_dropdown_item, names));
    }
}
