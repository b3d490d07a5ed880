/*
 * Each instance answers one kind of reply or click, and the interface method that fires decides
 * the path. String replies are parsed with ServiceRequest.status and shown or added to a spinner
 * list. Message and list callbacks read the outcome from AppConfig, then open the next screen or
 * show an alert. The JSON callback fills a spinner, and both click methods start a bill payment.
 * ctx finds the context each path uses from context or owner.
 */
package actions;

import com.mivavel.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Spinner;

import com.mivavel.dashboard.MemberOutstanding;
import com.mivavel.dashboard.TopupRequestList;
import com.mivavel.dashboard.VoucherReports;
import com.norvalia.BasePage;
import com.norvalia.OSerDynamicDetail;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import app.billing.ui.UtilityDetailsClickListener;
import app.billpay.BillPayClickListener;
import app.billpay.KeyValueItem;
import app.callbacks.ListResultListener;
import app.callbacks.MessageReceiver;
import app.notify.ui.DataHolder;
import app.recharge.ServiceRequest;
import callback.SearchResponseCallback;
import config.AppConfig;

/**
 * Result callback picked by kind: 3 UB master-list reply (spinner rows), 4 UB bill-verify reply,
 * 22 pending top-up requests loaded, 23 live recharge result, 24 outstanding balances loaded,
 * 25 voucher report loaded, 28 NP complaint descriptions (spinner), 29 NP bill-pay confirm button.
 */
public final class ActionCallback implements listener.ResponseListener, MessageReceiver, ListResultListener,
        SearchResponseCallback, DialogInterface.OnClickListener, View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object context;

    /**
     * The boolean is ignored; the other constructor only swaps the order of the first two
     * arguments.
     */
    public ActionCallback(int kind, Object owner, Object context, boolean unused) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
    }

    public ActionCallback(Object owner, int kind, Object context) {
        this(kind, owner, context, false);
    }

    /**
     * Looked up in order: context, then owner, then a DataHolder's value, then a
     * BillPayClickListener host's value. The two casts throw if that value is not a Context; null
     * is returned when nothing matches.
     */
    private Context ctx() {
        if (context instanceof Context) return (Context) context;
        if (owner instanceof Context) return (Context) owner;
        if (owner instanceof DataHolder) return (Context) ((DataHolder) owner).value;
        if (owner instanceof BillPayClickListener) return (Context) ((BillPayClickListener) owner).host.value;
        return null;
    }

    /**
     * A JSONObject becomes one "key : value" line per key, trimmed. For example, {"A":"1","B":"2"}
     * gives "A : 1" and "B : 2" on two lines, in the object's key order. Null gives an empty
     * string.
     */
    private static String text(Object m) {
        if (!(m instanceof JSONObject)) return m == null ? "" : m.toString();
        StringBuilder b = new StringBuilder();
        for (Iterator<String> it = ((JSONObject) m).keys(); it.hasNext(); ) {
            String k = it.next();
            b.append(k).append(" : ").append(((JSONObject) m).optString(k)).append('\n');
        }
        return b.toString().trim();
    }

    /**
     * The found context must be an Activity, or the cast throws.
     */
    private void open(Class<?> cls) {
        Activity a = (Activity) ctx();
        a.startActivity(new Intent(a, cls));
    }

    /** Raw UB replies (kinds 3 and 4). */
    @Override
    public void onResponse(String response) {
        // The progress dialog is closed for every kind before the reply is read.
        BasePage.dismissProgressDialog();
        JSONObject r = ServiceRequest.status(response);
        // A reply that cannot be parsed counts as a failure.
        boolean ok = r != null && "0".equals(r.optString("STCODE"));
        if (kind == 3) {
            // A failed master-list reply is dropped without a message.
            if (!ok) return;
            OSerDynamicDetail activity = (OSerDynamicDetail) ((DataHolder) owner).value;
            // Each row's NAME becomes the key and its ID the value, appended after any rows
            // already held.
            for (JSONObject o : ServiceRequest.rows(r)) {
                KeyValueItem item = new KeyValueItem();
                item.key = o.optString("NAME");
                item.value = o.optString("ID");
                activity.listHolder.items.add(item);
            }
            // The adapter only redraws when it was passed in as context.
            if (context instanceof BaseAdapter) ((BaseAdapter) context).notifyDataSetChanged();
            return;
        }
        Context c = ctx();
        // Kind 4 shows STMSG in a confirm dialog on success; on failure it shows an alert, or "No
        // response from server" when nothing parsed.
        if (ok) new AlertDialog.Builder(c).setTitle(R.string.confirm_title).setMessage(text(r.opt("STMSG"))).setPositiveButton("OK", null).show();
        else BasePage.showAlertDialog(c, R.drawable.ic_alert, r == null ? "No response from server" : text(r.opt("STMSG")));
    }

    /** A wrapper's result already read into AppConfig (kinds 22, 23, 25). */
    @Override
    public void onMessage(String status) {
        // The outcome comes from AppConfig.statusCode, not from status.
        boolean ok = "0".equals(AppConfig.statusCode);
        switch (kind) {
            case 22: if (ok) open(TopupRequestList.class); else BasePage.showAlertDialog(ctx(), R.drawable.ic_alert, AppConfig.message); return;
            case 25: if (ok) open(VoucherReports.class); else BasePage.showAlertDialog(ctx(), R.drawable.ic_alert, AppConfig.message); return;
            case 23: {
                // For kind 23, owner must be the AlertDialog.Builder to show.
                AlertDialog.Builder builder = (AlertDialog.Builder) owner;
                builder.setTitle(ok ? "Success" : "Failed").setMessage(AppConfig.message).setCancelable(false)
                        .setPositiveButton("OK", null).create().show();
                // A failed balance refresh is only printed, so the dialog already shown stays up.
                try {
                    if (ok) BasePage.refreshBalanceViews(ctx());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Other kinds show only failures.
            default: if (!ok) BasePage.showAlertDialog(ctx(), R.drawable.ic_alert, AppConfig.message);
        }
    }

    /** Balances loaded (kind 24): the outstanding list. */
    @Override
    public void onListLoaded(ArrayList list) {
        // The list content is not read here; only the status decides.
        if ("0".equals(AppConfig.statusCode)) open(MemberOutstanding.class);
        else BasePage.showAlertDialog(ctx(), R.drawable.ic_alert, AppConfig.message);
    }

    /** NP complaint descriptions (kind 28) into the spinner. */
    @Override
    public void onResponse(JSONObject response) {
        ArrayList<String> names = new ArrayList<>();
        names.add("--- Select ---");
        Object m = response.opt("STMSG");
        // STMSG is wrapped under STCODE "0" so it has the same shape as the status reply that kind
        // 3 passes to ServiceRequest.rows.
        JSONObject wrap = new JSONObject();
        try {
            wrap.put("STCODE", "0");
            wrap.put("STMSG", m);
        } catch (Exception ignored) { }
        // Each row shows MSG, or DESC when MSG is missing, after the "--- Select ---" entry at
        // position 0.
        for (JSONObject o : ServiceRequest.rows(wrap)) names.add(o.optString("MSG", o.optString("DESC")));
        Spinner spinner = (Spinner) context;
        spinner.setAdapter(new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_dropdown_item, names));
    }

    /** NP bill-pay confirm (kind 29): the payment goes out. */
    @Override
    public void onClick(DialogInterface dialog, int which) { onClick((View) null); }

    @Override
    public void onClick(View view) {
        // Both click paths, including the dialog path with a null view, hand the payment to
        // UtilityDetailsClickListener index 1 on the NPUtilityDetails owner.
        new UtilityDetailsClickListener((com.nornenix.NPUtilityDetails) owner, 1).onClick(view);
    }
}
