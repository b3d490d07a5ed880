/*
 * Fills a RecyclerView with beneficiary rows built in code, plus a progress-bar footer wherever
 * the loadingItem marker sits in items. Tapping a row hands its current adapter position to the
 * send screen; tapping Delete sends a DMRDR SOAP request for that beneficiary. On status code "0"
 * the screen stores the beneficiary's rno as recipientId and receives the service message through
 * onDeleteResult; any other reply or a network error shows an alert. The progress dialog opens
 * before the request and is dismissed in both callbacks.
 */
package recycler;

import com.mivavel.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.c2_2;
import com.norvalia.BasePage;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;

import org.json.JSONObject;

import java.util.ArrayList;

import app.network.ServiceClient;
import app.network.soap.SoapRequest;
import app.recharge.ServiceRequest;
import app.requests.ApiResponseListener;
import app.responses.ApiResponse;
import app.ui.SenderPreferences;
import model.Beneficiary;

/**
 * Beneficiary rows of the DMR send screen (items: Beneficiary rows, loadingItem is the loading
 * footer). A row click picks the beneficiary for a transfer; "Delete" asks the service for the
 * delete OTP (DMRCMN_DeleteRecipient), which is then entered in the screen's OTP dialog.
 */
public final class BeneficiaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final DMRCMNBMTSend send;
    public final ArrayList<Object> items = new ArrayList<>();
    /**
     * Marker compared by identity in getItemViewType. It is not a Beneficiary, so it must only
     * ever reach the footer path, never the Row binding.
     */
    public final Object loadingItem = new Object();

    public BeneficiaryAdapter(DMRCMNBMTSend send) { this.send = send; }

    @Override
    public int getItemCount() { return items.size(); }

    @Override
    public int getItemViewType(int position) { return items.get(position) == loadingItem ? 1 : 0; }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        // 12dp converted to pixels: at density 2.0 the padding is 24px, and the Delete line gets
        // half of it (12px) above.
        int pad = (int) (12 * c.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(c);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == 1) {
            row.addView(new ProgressBar(c));
            // The footer holder is an anonymous ViewHolder rather than a Row, which is how
            // onBindViewHolder recognises and skips it.
            return new RecyclerView.ViewHolder(row) {};
        }
        Row h = new Row(row);
        h.name.setTextSize(16);
        h.delete.setText("Delete");
        h.delete.setPadding(0, pad / 2, 0, 0);
        h.delete.setTextColor(0xFFD32F2F);
        row.addView(h.name);
        row.addView(h.account);
        row.addView(h.delete);
        return h;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders have no data to bind.
        if (!(holder instanceof Row)) return;
        Row h = (Row) holder;
        Beneficiary b = (Beneficiary) items.get(position);
        h.name.setText(b.name + " - " + b.mobile);
        h.account.setText(b.bankName + " - " + b.accountNo + " (" + b.ifsc + ")");
        h.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, so it stays
            // right after items shift; NO_POSITION means the holder is being detached, and the
            // click is ignored.
            int p = h.getBindingAdapterPosition();
            if (p != RecyclerView.NO_POSITION) send.onBeneficiarySelected(p);
        });
        // The delete listener captures the bound Beneficiary object itself, not its position.
        h.delete.setOnClickListener(v -> requestDelete(b));
    }

    /** DMRDR: the service sends the sender an OTP that confirms the delete. */
    void requestDelete(Beneficiary b) {
        // Without a network, nothing is sent and no progress dialog is opened.
        if (!BasePage.isNetworkAvailable(send)) {
            BasePage.showAlertDialog(send, R.drawable.ic_alert, send.getResources().getString(com.mivavel.R.string.nonetwork));
            return;
        }
        BasePage.showProgressDialog(send);
        // Key/value pairs: the sender mobile from preferences (empty if unset), the beneficiary's
        // rno, c2_2.a and the screen's bankCode.
        String xml = ServiceRequest.xml("DMRDR", "CM", send.prefsStore.preferences.getString(SenderPreferences.senderMobNoKey, ""),
                "RNO", b.rno, "SPTP", c2_2.a, "BNKPP", DMRCMNBMTSend.bankCode);
        SoapRequest request = ServiceClient.createRequest(ServiceClient.baseUrl + "AppService.asmx");
        request.contentType = "application/soap+xml";
        request.body = BasePage.buildSoapEnvelope(xml, "DMRCMN_DeleteRecipient").getBytes();
        request.soapAction = "DMRCMN_DeleteRecipient";
        request.retryCount = 3;
        request.prepare().execute(new ApiResponseListener() {
            @Override
            public void onResponse(String response) {
                BasePage.dismissProgressDialog();
                JSONObject r = ServiceRequest.mrresp(response);
                // Only STCODE "0" counts as success; a null parse result and every other code fall
                // through to the alert.
                if (r != null && "0".equals(r.optString("STCODE"))) {
                    send.recipientId = b.rno;
                    send.onDeleteResult(r.optString("STMSG"), 1, "", send.beneficiaries);
                } else {
                    // A parsed reply shows the service's own STMSG; an unparsable one shows the
                    // generic unknown-error string.
                    BasePage.showAlertDialog(send, R.drawable.ic_alert, r == null ? send.getResources().getString(R.string.err_unknown) : r.optString("STMSG"));
                }
            }

            @Override
            public void onErrorResponse(ApiResponse error) {
                BasePage.dismissProgressDialog();
                BasePage.showAlertDialog(send, R.drawable.ic_alert, send.getResources().getString(R.string.err_unknown));
            }
        });
    }

    static final class Row extends RecyclerView.ViewHolder {
        /**
         * The views are created here, but onCreateViewHolder styles them and adds them to the row
         * in name, account, delete order.
         */
        final TextView name, account, delete;

        Row(LinearLayout v) {
            super(v);
            name = new TextView(v.getContext());
            account = new TextView(v.getContext());
            delete = new TextView(v.getContext());
        }
    }
}
