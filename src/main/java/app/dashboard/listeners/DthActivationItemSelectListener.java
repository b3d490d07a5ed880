/*
 * Handles the five spinners of the DTH activation screen, each keyed by kind, keeping the chosen
 * ids in the static c2_2 fields. Each choice clears the ids and adapters below it, so a later
 * spinner never shows data from an earlier choice. Operator and connection type start server
 * requests, while box types and connection types are built locally from DthRequest.bclList. The
 * package choice fills the one-entry duration spinner itself.
 */
package app.dashboard.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.internal.measurement.c2_2;
import com.mivavel.dashboard.DTHActivation_connection;
import com.mivavel.dashboard.R;

import org.json.JSONObject;

import java.util.ArrayList;

import app.billpay.ItemAdapter;
import app.recharge.DthRequest;
import models.DthOfferItem;
import models.OperatorInfo;

/**
 * Spinners of DTHActivation_connection, each choice filling the next: 0 operator (c2_2.k = SID,
 * loads the box/connection list DA_GetBCLList), 1 plan = box type (c2_2.l = BTID), 2 region =
 * connection type (c2_2.m = CTID, loads the offers DA_GetOfferList into the package spinner),
 * 4 package = offer (c2_2.n = OFID, c2_2.p = AMOUNT, fills the duration spinner), 3 duration
 * (c2_2.o = PKID). Lists: c2_2.q box types, c2_2.r connection types, c2_2.s_3 durations.
 */
public final class DthActivationItemSelectListener implements AdapterView.OnItemSelectedListener {
    public final DTHActivation_connection screen;
    public final int kind;

    public DthActivationItemSelectListener(DTHActivation_connection screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    /** Names of the rows with a "Select" first entry, for a spinner whose position 0 chooses nothing. */
    private ItemAdapter names(ArrayList<JSONObject> rows, String key) {
        // The adapters built here have "Select" at 0, so the code maps spinner position n to row n
        // - 1.
        ArrayList<String> list = new ArrayList<>();
        list.add("Select");
        for (JSONObject o : rows) list.add(o.optString(key));
        return new ItemAdapter(R.layout.spinner_item, 2, screen, list);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        DTHActivation_connection s = screen;
        switch (kind) {
            case 0: {
                // operatorItems is indexed by position as is, with no offset, unlike the plan and
                // region lists.
                c2_2.k = position > 0 ? ((OperatorInfo) s.operatorItems.get(position)).serviceId : "";
                // A new operator clears every id below it, and the adapters below are then removed
                // to match.
                c2_2.l = c2_2.m = c2_2.n = c2_2.o = c2_2.p = "";
                s.planSpinner.setAdapter(null);
                s.regionSpinner.setAdapter(null);
                s.packageSpinner.setAdapter(null);
                s.durationSpinner.setAdapter(null);
                s.llTermCondition.setVisibility(View.GONE);
                // Choosing nothing stops here, so no list request is sent.
                if (c2_2.k == null || c2_2.k.isEmpty()) return;
                DthRequest request = new DthRequest(0);
                request.context = s;
                request.sessionId = c2_2.k;
                // Set as the request's extra; when run, it builds the box-type spinner from
                // whatever DthRequest.bclList holds then.
                request.extra = (Runnable) () -> {
                    // one entry per box type
                    ArrayList<JSONObject> types = new ArrayList<>();
                    ArrayList<String> seen = new ArrayList<>();
                    // Keeps the first row of each BTID: rows with BTID 1, 1, 2 give two box types.
                    for (Object o : DthRequest.bclList) {
                        JSONObject row = (JSONObject) o;
                        if (!seen.contains(row.optString("BTID"))) {
                            seen.add(row.optString("BTID"));
                            types.add(row);
                        }
                    }
                    c2_2.q = types;
                    s.planAdapterView = names(types, "BTNAME");
                    s.planAdapter = s.planAdapterView;
                    s.planSpinner.setAdapter(s.planAdapter);
                };
                request.fetch();
                return;
            }
            case 1: {
                // Position 2 reads c2_2.q.get(1), the second box type, because the "Select" entry
                // shifts the rows down by one.
                c2_2.l = position > 0 && c2_2.q != null ? ((JSONObject) c2_2.q.get(position - 1)).optString("BTID") : "";
                c2_2.m = c2_2.n = c2_2.o = c2_2.p = "";
                s.packageSpinner.setAdapter(null);
                s.durationSpinner.setAdapter(null);
                if (c2_2.l.isEmpty()) {
                    s.regionSpinner.setAdapter(null);
                    return;
                }
                // The region spinner gets every bclList row with the chosen BTID, one per
                // connection type.
                ArrayList<JSONObject> connections = new ArrayList<>();
                for (Object o : DthRequest.bclList) {
                    if (((JSONObject) o).optString("BTID").equals(c2_2.l)) connections.add((JSONObject) o);
                }
                c2_2.r = connections;
                s.regionAdapterView = names(connections, "CTNAME");
                s.regionAdapter = s.regionAdapterView;
                s.regionSpinner.setAdapter(s.regionAdapter);
                return;
            }
            case 2: {
                c2_2.m = position > 0 && c2_2.r != null ? ((JSONObject) c2_2.r.get(position - 1)).optString("CTID") : "";
                c2_2.n = c2_2.o = c2_2.p = "";
                s.packageSpinner.setAdapter(null);
                s.durationSpinner.setAdapter(null);
                // Offers are requested only once a connection type is chosen; "Select" just clears
                // the lists below.
                if (!c2_2.m.isEmpty()) DTHActivation_connection.sendActivationRequest(s);
                return;
            }
            case 3: {
                // The duration list has one package id, so position 1 picks it and position 0
                // clears it.
                c2_2.o = position > 0 && c2_2.s_3 != null ? (String) c2_2.s_3.get(position - 1) : "";
                return;
            }
            default: {
                // c2_2.t is indexed by the raw position, with no -1 applied here.
                if (c2_2.t == null || position >= c2_2.t.size()) return;
                JSONObject offer = (JSONObject) c2_2.t.get(position);
                s.smsReceiver = new DthOfferItem(offer);
                c2_2.n = s.smsReceiver.offerId;
                c2_2.p = s.smsReceiver.amount;
                c2_2.o = "";
                s.tvName.setText(s.smsReceiver.name);
                s.tvPrice.setText("Rs " + s.smsReceiver.amount);
                s.tvValidity.setText(s.smsReceiver.validity);
                s.llTermCondition.setVisibility(View.VISIBLE);
                // the package id of the offer's duration; an offer without one is its own package
                ArrayList<String> packages = new ArrayList<>();
                // With no PKID on the offer, its own offer id is used as the package id.
                packages.add(offer.optString("PKID", s.smsReceiver.offerId));
                c2_2.s_3 = packages;
                ArrayList<String> labels = new ArrayList<>();
                labels.add("Select");
                // The duration label falls back to the offer name when validity is empty.
                labels.add(s.smsReceiver.validity.isEmpty() ? s.smsReceiver.name : s.smsReceiver.validity);
                s.durationAdapter = new ItemAdapter(R.layout.spinner_item, 2, s, labels);
                s.durationSpinner.setAdapter(s.durationAdapter);
            }
        }
    }

    /**
     * Nothing is selected or cleared when the spinner reports no selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
