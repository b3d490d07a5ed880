package app.recharge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.norvalia.AppController;
import com.norvalia.BasePage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ResponseHandler;
import config.AppConfig;
import app.network.volley.VolleyRequest;
import app.network.retry.RetryPolicy;
import app.network.ServiceClient;

/**
 * Generic MRREQ request of the service family (SoapRequest default type, RequestCallbacks default
 * kind) and the helpers every request wrapper shares: building the MRREQ document, sending the SOAP
 * envelope through the app's Volley queue, reading the MRRESP reply into AppConfig and calling the
 * caller's callback back.
 */
public final class ServiceRequest implements ResponseHandler.Reply {
    /** Envelope read by SoapRequest.getBody for the default request type. */
    public static String METHOD_NAME = "";
    /** Callback modes for {@link #deliver}. */
    public static final int MSG = 0, RUN = 1, LIST = 2;

    public final Context context;
    public final BasePage page = new BasePage();
    public final Object callback;
    public final String method;
    public final String requestXml;
    public final int mode;
    public String status = "";
    public ArrayList list = new ArrayList();

    public ServiceRequest(Context context, Object callback, String method, String requestXml, int mode) {
        this.context = context;
        this.callback = callback;
        this.method = method;
        this.requestXml = requestXml;
        this.mode = mode;
    }

    /** Sends the request to service.asmx; the reply sets AppConfig and is delivered in mode. */
    public final void send(boolean showProgress) {
        if (showProgress) BasePage.showProgressDialog(context);
        METHOD_NAME = BasePage.buildSoapEnvelope(requestXml, method);
        queue(new SoapRequest(1, url(), new ResponseHandler(0, this), new RequestCallbacks(24, this), 20), method);
    }

    @Override
    public final void onReply(String body) {
        BasePage.dismissProgressDialog();
        JSONObject r = status(body);
        status = AppConfig.statusCode;
        if (r != null) list = rows(r);
        deliver(callback, mode, status, list);
    }

    // ---- shared helpers ----

    public static String url() { return ServiceClient.baseUrl + "service.asmx"; }

    /** MRREQ document: REQTYPE, the member's MOBILENO and SMSPWD, then name/value pairs (values XML-escaped). */
    public static String xml(String reqType, Object... pairs) {
        StringBuilder b = new StringBuilder("<MRREQ><REQTYPE>").append(reqType).append("</REQTYPE><MOBILENO>")
                .append(trim(AppConfig.mobileNo)).append("</MOBILENO><SMSPWD>").append(trim(AppConfig.smsPassword)).append("</SMSPWD>");
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            b.append('<').append(pairs[i]).append('>').append(pairs[i + 1] == null ? "" : TextUtils.htmlEncode(String.valueOf(pairs[i + 1]))).append("</").append(pairs[i]).append('>');
        }
        return b.append("</MRREQ>").toString();
    }

    static String trim(String s) { return s == null ? "" : s.trim(); }

    /** Queues a request with the 60 s retry policy under the given tag. */
    public static void queue(VolleyRequest request, String tag) {
        request.retryPolicy = new RetryPolicy(60000);
        AppController.getInstance().addToRequestQueue(request, tag);
    }

    /** The MRRESP object of a reply (text between the outermost braces), or null. */
    public static JSONObject mrresp(String body) {
        try {
            if (body == null || body.indexOf('{') < 0) return null;
            return new JSONObject(body.substring(body.indexOf('{'), body.lastIndexOf('}') + 1)).getJSONObject("MRRESP");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads STCODE/STMSG into every status field the screens read afterwards and returns the
     * MRRESP object (null for an unreadable reply, which counts as a failure).
     */
    public static JSONObject status(String body) {
        JSONObject r = mrresp(body);
        String code = r == null ? "1" : r.optString("STCODE", "1");
        Object msg = r == null ? null : r.opt("STMSG");
        String text = msg instanceof String ? (String) msg : (r == null ? "No response from server" : "");
        AppConfig.statusCode = code;
        AppConfig.responseCode = code;
        AppConfig.responseStatus = code;
        AppConfig.statusFlag = code;
        AppConfig.message = text;
        AppConfig.statusMessage = text;
        AppConfig.responseMessage = text;
        return r;
    }

    /** STMSG rows: an array of objects, or one object, or none. */
    public static ArrayList<JSONObject> rows(JSONObject r) {
        ArrayList<JSONObject> out = new ArrayList<>();
        if (r == null || !"0".equals(r.optString("STCODE"))) return out;
        Object m = r.opt("STMSG");
        if (m instanceof JSONArray) {
            JSONArray a = (JSONArray) m;
            for (int i = 0; i < a.length(); i++) if (a.optJSONObject(i) != null) out.add(a.optJSONObject(i));
        } else if (m instanceof JSONObject) {
            out.add((JSONObject) m);
        }
        return out;
    }

    /** Rows as key/value maps (the screens' lists read them by the reply keys). */
    public static ArrayList maps(ArrayList<JSONObject> rows) {
        ArrayList out = new ArrayList();
        for (JSONObject o : rows) {
            java.util.HashMap<String, String> m = new java.util.HashMap<>();
            for (java.util.Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                m.put(k, o.optString(k));
            }
            out.add(m);
        }
        return out;
    }

    /** Replaces a local table's rows (createTable first) with the given rows. */
    public static void store(Context context, String table, java.util.List<android.content.ContentValues> values) {
        try {
            new database.DatabaseHelper(context).replaceRows(table, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Hands a list to a list listener of the screens (onListLoaded(ArrayList)) whatever its package. */
    private static boolean listCallback(Object cb, ArrayList list) {
        try {
            cb.getClass().getMethod("onListLoaded", ArrayList.class).invoke(cb, list);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Calls the callback back on the main thread: a message, a run, or a loaded list. */
    public static void deliver(Object cb, int mode, String status, ArrayList list) {
        if (cb == null) return;
        String code = AppConfig.statusCode, text = AppConfig.message;
        new Handler(Looper.getMainLooper()).post(() -> {
            // another reply may have been read in between: the callback sees this reply's status
            AppConfig.statusCode = AppConfig.responseCode = AppConfig.responseStatus = AppConfig.statusFlag = code;
            AppConfig.message = AppConfig.statusMessage = AppConfig.responseMessage = text;
            if (cb instanceof app.dashboard.listeners.ResponseHandler) {
                if (mode == LIST) ((app.dashboard.listeners.ResponseHandler) cb).a(list);
                else ((app.dashboard.listeners.ResponseHandler) cb).h(status);
            } else if (cb instanceof app.dashboard.listeners.ResponseHandler2) {
                if (mode == LIST) ((app.dashboard.listeners.ResponseHandler2) cb).a(list);
                else ((app.dashboard.listeners.ResponseHandler2) cb).run();
            } else if (mode == LIST && cb instanceof app.callbacks.ListResultListener) {
                ((app.callbacks.ListResultListener) cb).onListLoaded(list);
            } else if (mode == LIST && listCallback(cb, list)) {
                return;
            } else if (mode != MSG && cb instanceof Runnable) {
                ((Runnable) cb).run();
            } else if (cb instanceof app.callbacks.MessageReceiver) {
                ((app.callbacks.MessageReceiver) cb).onMessage(status);
            } else if (cb instanceof Runnable) {
                ((Runnable) cb).run();
            } else if (cb instanceof app.callbacks.ListResultListener) {
                ((app.callbacks.ListResultListener) cb).onListLoaded(list);
            }
        });
    }
}
