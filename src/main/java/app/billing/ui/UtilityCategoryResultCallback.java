/*
 * Forwards each JSON response, together with the category screen it was built for, to the screen's
 * service-type handler. Both branches of the mode switch make the same call, so the mode does not
 * change the outcome.
 */
package app.billing.ui;

import callback.SearchResponseCallback;

import com.nornenix.NPUtilityCategory;

import org.json.JSONObject;

public final class UtilityCategoryResultCallback implements SearchResponseCallback {
    public final int mode;
    public final NPUtilityCategory category;

    public UtilityCategoryResultCallback(NPUtilityCategory category, int mode) {
        this.mode = mode;
        this.category = category;
    }

    @Override
    public final void onResponse(JSONObject response) {
        switch (this.mode) {
            case 0:
                NPUtilityCategory.Companion.handleServiceTypeResponse(this.category, response);
                return;
            default:
                NPUtilityCategory.Companion.handleServiceTypeResponse(this.category, response);
                return;
        }
    }
}
