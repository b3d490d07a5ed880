package callback;

import org.json.JSONObject;

/** Receives an NP reply already unwrapped to its MRRESP object (STCODE, STMSG). */
public interface SearchResponseCallback {
    void onResponse(JSONObject response);
}
