/*
 * Saves the state list reply into the StateInfo table. Each row of the unwrapped reply becomes a
 * ContentValues with STATEID in the MemberId column and STATENAME in STATE_NAME. The whole batch
 * is stored in one ServiceRequest.store call. A network error is only printed.
 */
package billpay;

import android.content.ContentValues;
import android.content.Context;

import com.android.volley.VolleyError;
import com.mivavel.dashboard.HomePage;

import java.util.ArrayList;

import org.json.JSONObject;

import app.network.errors.ErrorListener;
import app.recharge.ServiceRequest;

/** State list reply (rows STATEID, STATENAME) into the StateInfo table; a failure is only logged. */
public final class StatesResponseListener implements listener.ResponseListener, ErrorListener {
    public final HomePage page;
    public final Context context;

    public StatesResponseListener(HomePage page, Context context) {
        this.page = page;
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        JSONObject r = ServiceRequest.mrresp(response);
        ArrayList<ContentValues> values = new ArrayList<>();
        for (JSONObject o : ServiceRequest.rows(r)) {
            ContentValues v = new ContentValues();
            v.put("MemberId", o.optInt("STATEID"));
            v.put("STATE_NAME", o.optString("STATENAME"));
            values.add(v);
        }
        // When the reply yields no rows, nothing is written to the table.
        if (!values.isEmpty()) ServiceRequest.store(context, "StateInfo", values);
    }

    @Override
    public void onError(VolleyError error) {
        error.printStackTrace();
    }
}
