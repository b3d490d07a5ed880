package app.ui;

import com.mivavel.R;
import android.view.View;

import com.norvalia.BasePage;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;

import org.json.JSONArray;
import org.json.JSONObject;

import model.Beneficiary;
import app.recharge.ServiceRequest;
import app.requests.ApiResponseListener;
import app.responses.ApiResponse;

/**
 * Reply of the DMR sender login (DMRCL): the sender's details go to SenderPreferences and the
 * beneficiary list (BENLIST rows) to the screen; STCODE 2 (unknown sender) opens the enrol form,
 * STCODE 3 (sender not yet verified) the sender OTP dialog; a sender without KYC (KYC 0) is offered
 * the e-KYC dialog.
 */
public final class CustomerCallback implements ApiResponseListener {
    public final int kind;
    public final DMRCMNBMTSend send;
    public final String mobile;

    public CustomerCallback(int kind, DMRCMNBMTSend send, String mobile) {
        this.kind = kind;
        this.send = send;
        this.mobile = mobile;
    }

    static Beneficiary beneficiary(JSONObject o) {
        Beneficiary b = new Beneficiary();
        b.rno = o.optString("RNO");
        b.rid = o.optString("RID");
        b.name = o.optString("RNM");
        b.mobile = o.optString("RMNO");
        b.bankName = o.optString("RBNM");
        b.ifsc = o.optString("RIFSC");
        b.accountNo = o.optString("RACNO");
        return b;
    }

    @Override
    public void onResponse(String response) {
        BasePage.dismissProgressDialog();
        send.submitButton.hideLoading();
        JSONObject r = ServiceRequest.mrresp(response);
        String code = r == null ? "1" : r.optString("STCODE");
        if ("2".equals(code)) {
            send.customerLayout.setVisibility(View.VISIBLE);
            send.beneficiaryLayout.setVisibility(View.GONE);
            send.mobileFormEdit.setText(mobile);
            DMRCMNBMTSend.showEnrollDialog(send, mobile);
            BasePage.showAlertDialog(send, R.drawable.ic_alert, r.optString("STMSG"));
            return;
        }
        if ("3".equals(code)) { // enrolled but not verified: the service has sent the sender an OTP
            send.prefsStore.preferences.edit().putString(SenderPreferences.senderMobNoKey, mobile).apply(); // read by the OTP resend
            DMRCMNBMTSend.showOtpDialog(send, r.optString("STMSG"), mobile, 0);
            return;
        }
        if (!"0".equals(code)) {
            BasePage.showAlertDialog(send, R.drawable.ic_alert, r == null ? "No response from server" : r.optString("STMSG"));
            return;
        }
        JSONObject s = r.optJSONObject("STMSG");
        if (s == null) s = r;
        send.prefsStore.saveSenderDetails(s.optInt("SNO"), mobile, s.optString("SNM"), s.optString("SLIMIT"), s.optString("VCHG"),
                s.optInt("IMPS"), s.optInt("NEFT"), s.optInt("LOCEN"));
        send.customerLayout.setVisibility(View.GONE);
        send.beneficiaryLayout.setVisibility(View.VISIBLE);
        send.hideMenu = false; // a logged-in sender may add beneficiaries (options menu)
        send.invalidateOptionsMenu();
        send.beneficiaries.clear();
        JSONArray list = s.optJSONArray("BENLIST");
        for (int i = 0; list != null && i < list.length(); i++) {
            if (list.optJSONObject(i) != null) send.beneficiaries.add(beneficiary(list.optJSONObject(i)));
        }
        DMRCMNBMTSend.showBeneficiaryList(send);
        if (s.optInt("KYC", 1) == 0) DMRCMNBMTSend.showTransactionDialog(send, "Sender e-KYC");
    }

    @Override
    public void onErrorResponse(ApiResponse error) {
        BasePage.dismissProgressDialog();
        send.submitButton.hideLoading();
        BasePage.showAlertDialog(send, R.drawable.ic_alert, send.getResources().getString(R.string.err_unknown));
    }
}
