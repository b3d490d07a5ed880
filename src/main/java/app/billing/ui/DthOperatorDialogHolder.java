package app.billing.ui;

import org.json.JSONObject;

import callback.SearchResponseCallback;
import com.nornenix.MainActivity;
import com.nornenix.R;

/** NP reply handler picked by kind: 1 is the reply of NPWA_UpdateAgentInfo on the profile screen. */
public final class DthOperatorDialogHolder implements SearchResponseCallback {
    public final MainActivity screen;
    public final int kind;

    public DthOperatorDialogHolder(MainActivity screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject response) {
        // kind 1: STCODE 0 means the agent details were saved; STMSG is shown either way.
        boolean ok = response.optInt("STCODE", 1) == 0;
        MainActivity.showAlert(screen, ok ? R.drawable.ic_np_success : R.drawable.ic_np_error, response.optString("STMSG"));
    }
}
