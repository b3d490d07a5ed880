package callbacks;

import com.mivavel.R;
import com.norvalia.BasePage;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;

import org.json.JSONObject;

import app.recharge.ServiceRequest;
import app.requests.ApiResponseListener;
import app.responses.ApiResponse;
import app.ui.DmrSendClickListener;
import gateway.BankGatewayCallback;

/**
 * DMR replies: kind 7 the bank-gateway list (to the BankGatewayCallback in query), kind 8 the
 * sender enrolment (success reloads the sender named by query). Also holds a screen and its
 * search query for the member search.
 */
public final class EnrollCallback implements ApiResponseListener {
    public final int kind;
    public final Object screen;
    public final Object query;

    public EnrollCallback(int kind, Object screen, Object query, boolean unused) {
        this.kind = kind;
        this.screen = screen;
        this.query = query;
    }

    @Override
    public void onResponse(String response) {
        BasePage.dismissProgressDialog();
        JSONObject r = ServiceRequest.mrresp(response);
        DMRCMNBMTSend send = kind == 7 ? (DMRCMNBMTSend) screen : ((DmrSendClickListener) screen).sendScreen;
        if (r == null || !"0".equals(r.optString("STCODE"))) {
            BasePage.showAlertDialog(send, R.drawable.ic_alert, r == null ? send.getResources().getString(R.string.err_unknown) : r.optString("STMSG"));
            return;
        }
        if (kind == 7) {
            ((BankGatewayCallback) query).onGateways(ServiceRequest.rows(r));
            return;
        }
        if (send.enrollDialog != null) send.enrollDialog.dismiss();
        BasePage.showAlertDialog(send, R.drawable.ic_update, r.optString("STMSG"));
        send.requestCustomerLogin((String) query);
    }

    @Override
    public void onErrorResponse(ApiResponse error) {
        BasePage.dismissProgressDialog();
    }
}
