package app.dashboard.listeners;

import com.mivavel.R;
import com.nornenix.adpter.TransactionAdapter;

import org.json.JSONObject;

import callback.SearchResponseCallback;

/**
 * NP reply callback picked by kind: 21 the agent 2FA status (NPWA_AEPSAgent2FAStatus) for the AEPS
 * menu tile of a TransactionAdapter.
 */
public final class CallbackDispatcher implements SearchResponseCallback {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(JSONObject response) {
        TransactionAdapter adapter = (TransactionAdapter) target;
        TransactionAdapter.showResult(adapter, response, adapter.context.getResources().getString(R.string.np_aeps));
    }
}
