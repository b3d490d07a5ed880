package models;

import org.json.JSONObject;

/** The DTH offer (DA_GetOfferList row) chosen on DTHActivation_connection's package spinner. */
public final class DthOfferItem {
    public final String offerId, name, amount, validity;

    public DthOfferItem(JSONObject row) {
        offerId = row.optString("OFID");
        name = row.optString("OFFERNAME");
        amount = row.optString("AMOUNT");
        validity = row.optString("VALIDITY");
    }
}
