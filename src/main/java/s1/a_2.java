package s1;

import org.json.JSONException;
import org.json.JSONObject;

import callback.SearchResponseCallback;

/** NP reply callback under its shrunk name: e() gets the MRRESP object (STCODE, STMSG). */
public interface a_2 extends SearchResponseCallback {
    void e(JSONObject response) throws JSONException;

    @Override
    default void onResponse(JSONObject response) {
        try {
            e(response);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
