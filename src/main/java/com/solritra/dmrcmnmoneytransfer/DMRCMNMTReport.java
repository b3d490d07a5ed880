/*
 * Loads the transaction report once in `onCreate`. It sends DMRTRP and turns each reply row into a
 * three-line string in `rows`. When no row comes back, the empty-text view shows the reply's
 * message or a generic error.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.c2_2;
import com.mivavel.R;
import com.norvalia.BasePage;

import org.json.JSONObject;

import java.util.ArrayList;

import app.network.ServiceClient;
import app.network.soap.SoapRequest;
import app.recharge.ServiceRequest;
import app.requests.ApiResponseListener;
import app.responses.ApiResponse;

/** The member's money-transfer transactions (DMRTRP), newest first as the service sends them. */
public class DMRCMNMTReport extends DMRCMNBasePage {
    /**
     * The adapter is built on this list, and only the reply adds to it.
     */
    public final ArrayList<String> rows = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dmr_cmn_report);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ((ListView) findViewById(R.id.reportList)).setAdapter(adapter);
        TextView empty = findViewById(R.id.reportEmptyText);
        // The request goes out once per screen creation; nothing here reloads it.
        BasePage.showProgressDialog(this);
        SoapRequest request = ServiceClient.createRequest(ServiceClient.baseUrl + "AppService.asmx");
        request.contentType = "application/soap+xml";
        request.body = BasePage.buildSoapEnvelope(ServiceRequest.xml("DMRTRP", "SPTP", c2_2.a), "DMRCMN_TransactionReport").getBytes();
        request.soapAction = "DMRCMN_TransactionReport";
        request.build().getAsString(new ApiResponseListener() {
            @Override
            public void onResponse(String response) {
                BasePage.dismissProgressDialog();
                JSONObject r = ServiceRequest.mrresp(response);
                for (JSONObject o : ServiceRequest.rows(r)) {
                    // Row with TID 77 and AMT 500: the first line starts "Trn No : 77   " followed
                    // by TD, and the third is "Rs 500   " followed by ST.
                    rows.add("Trn No : " + o.optString("TID") + "   " + o.optString("TD") + "\n" + o.optString("RN") + "  " + o.optString("BN")
                            + "  " + o.optString("AC") + "\nRs " + o.optString("AMT") + "   " + o.optString("ST"));
                }
                // The adapter is told after all rows are added, so the list redraws once.
                adapter.notifyDataSetChanged();
                // The message is set only when no row arrived: the generic error for an unreadable
                // reply, otherwise the service's STMSG.
                if (rows.isEmpty()) empty.setText(r == null ? getString(R.string.err_something) : r.optString("STMSG"));
            }

            @Override
            public void onErrorResponse(ApiResponse error) {
                BasePage.dismissProgressDialog();
                // A failed request leaves `rows` empty and shows only the generic error.
                empty.setText(getString(R.string.err_something));
            }
        });
    }
}
