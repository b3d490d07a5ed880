/*
 * Handles server replies for the utility details screen. Mode 0 fills a spinner's options from a
 * master-data reply. On STCODE 0 it turns STMSG, either an array or a single object, into
 * ServiceTypeOption entries behind a "--- Select ---" placeholder in the captured
 * MasterArrayHolder, then adds them to the captured ArrayAdapter and refreshes it. On any other
 * code it adds only the placeholder and shows STMSG in an alert. Modes 1, 2 and the rest all pass
 * the reply to NPUtilityDetails.handleResponse.
 */
package app.billing.ui;

import android.widget.ArrayAdapter;

import app.billpay.MasterArrayHolder;

import callback.SearchResponseCallback;

import com.nornenix.MainActivity;
import com.nornenix.NPUtilityDetails;
import com.nornenix.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import runtime.NullChecks;

public final class UtilityDetailsResponseHandler implements SearchResponseCallback {
    public final int mode;
    public final NPUtilityDetails details;
    // Taken when the request is made, so each master field's reply fills its own spinner.
    public final ArrayAdapter adapter;
    /**
     * Captured alongside the adapter, so the options built here land in the holder the screen had
     * when the request was made.
     */
    public final MasterArrayHolder optionHolder;

    public UtilityDetailsResponseHandler(NPUtilityDetails details, int mode) {
        this.mode = mode;
        this.details = details;
        this.adapter = details.adapter;
        this.optionHolder = details.optionHolder;
    }

    @Override
    public final void onResponse(JSONObject response) {
        NPUtilityDetails details = this.details;
        switch (this.mode) {
            case 0: {
                int requestCode = NPUtilityDetails.REQUEST_CODE;
                details.getClass();
                try {
                    // STCODE 0 is the only value handled as success, and other codes take the
                    // placeholder-and-alert path. A missing or non-numeric STCODE throws into the
                    // catch.
                    if (response.getInt("STCODE") == 0) {
                        Object message = response.get("STMSG");
                        new ArrayList();
                        // STMSG may be an array of options or a single object. Any other type adds
                        // no new options, and the adapter is still given the holder's current
                        // items.
                        if (message instanceof JSONArray) {
                            JSONArray jsonArray = response.getJSONArray("STMSG");
                            int index = 0;
                            // The "--- Select ---" placeholder goes at index 0 and array item i at
                            // i + 1, so the placeholder always stays first. When the array is
                            // empty, the do-while adds only the placeholder and then stops.
                            do {
                                if (index == 0) {
                                    ServiceTypeOption selectOption = new ServiceTypeOption();
                                    selectOption.label = "--- Select ---";
                                    selectOption.value = "";
                                    MasterArrayHolder holder = this.optionHolder;
                                    // The array branch requires a holder and throws into the catch
                                    // without one, while the other branches skip a null holder.
                                    NullChecks.checkNotNull(holder);
                                    holder.items.add(0, selectOption);
                                }
                                if (index >= jsonArray.length()) {
                                    break;
                                }
                                ServiceTypeOption option = new ServiceTypeOption();
                                // A missing DF or VF key throws into the catch, leaving the
                                // options already added in the holder but not in the adapter.
                                JSONObject item = jsonArray.getJSONObject(index);
                                option.label = item.getString("DF");
                                option.value = item.getString("VF");
                                MasterArrayHolder holder = this.optionHolder;
                                if (holder != null) {
                                    holder.items.add(index + 1, option);
                                }
                                index++;
                            } while (index < jsonArray.length());
                        } else if (message instanceof JSONObject) {
                            JSONObject item = response.getJSONObject("STMSG");
                            ServiceTypeOption selectOption = new ServiceTypeOption();
                            selectOption.label = "--- Select ---";
                            selectOption.value = "";
                            MasterArrayHolder holder = this.optionHolder;
                            if (holder != null) {
                                holder.items.add(0, selectOption);
                            }
                            ServiceTypeOption option = new ServiceTypeOption();
                            option.label = item.getString("DF");
                            option.value = item.getString("VF");
                            MasterArrayHolder optionHolder = this.optionHolder;
                            if (optionHolder != null) {
                                // The single object goes at index 1, right after the placeholder
                                // just inserted at 0. A null holder skips both inserts.
                                optionHolder.items.add(1, option);
                            }
                        }
                        ArrayAdapter adapter = this.adapter;
                        if (adapter != null) {
                            MasterArrayHolder holder = this.optionHolder;
                            ArrayList items = holder != null ? holder.items : null;
                            NullChecks.checkNotNull(items);
                            // ArrayAdapter.addAll appends the whole holder list after whatever the
                            // adapter already holds, so the placeholder shows first only if the
                            // adapter started empty.
                            adapter.addAll(items);
                        }
                        ArrayAdapter currentAdapter = this.adapter;
                        if (currentAdapter != null) {
                            currentAdapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    }
                    // On a non-zero code the holder gets only the placeholder and the adapter is
                    // left untouched. STMSG is then shown as the error text.
                    ServiceTypeOption selectOption = new ServiceTypeOption();
                    selectOption.label = "--- Select ---";
                    selectOption.value = "";
                    MasterArrayHolder holder = this.optionHolder;
                    if (holder != null) {
                        holder.items.add(0, selectOption);
                    }
                    MainActivity.showAlert(details, R.drawable.ic_error, response.getString("STMSG"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    MainActivity.showAlert(details, R.drawable.ic_error, "Exception Generate");
                    return;
                }
            }
            // Modes 1, 2 and the default all make the same call, so only mode 0 behaves
            // differently.
            case 1:
                NPUtilityDetails.handleResponse(details, response);
                return;
            case 2:
                NPUtilityDetails.handleResponse(details, response);
                return;
            default:
                NPUtilityDetails.handleResponse(details, response);
                return;
        }
    }
}
