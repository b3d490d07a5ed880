/*
 * Asks for the receipt of an offline-service transaction with a GOTR XML request keyed by TRNNO.
 * When the reply arrives, the first list item is kept in the static receipt before the status and
 * list go to the callback. sendRequest must run before onMessage, because onMessage reads the
 * request that sendRequest creates.
 */
package app.recharge;

import android.content.Context;

import org.json.JSONObject;

import app.callbacks.MessageReceiver;
import config.AppConfig;

/** Fetches the receipt of an offline-service transaction (STMSG object kept in receipt). */
public final class AsyncTaskRunner implements MessageReceiver {
    public static JSONObject receipt;
    public final Context context;
    public final Object callback;
    public final String transactionId;
    private ServiceRequest request;

    public AsyncTaskRunner(Context context, Object callback, String transactionId) {
        this.context = context;
        this.callback = callback;
        this.transactionId = transactionId;
    }

    public final void sendRequest(String method) {
        request = new ServiceRequest(context, this, method, ServiceRequest.xml("GOTR", "TRNNO", transactionId), ServiceRequest.MSG);
        request.send(true);
    }

    @Override
    public void onMessage(String status) {
        // An empty list sets receipt to null, so a failed lookup does not leave an earlier
        // transaction's receipt in place.
        receipt = request.list.isEmpty() ? null : (JSONObject) request.list.get(0);
        // The status code passed on is the global AppConfig.statusCode, not the status argument.
        ServiceRequest.deliver(callback, ServiceRequest.MSG, AppConfig.statusCode, request.list);
    }
}
