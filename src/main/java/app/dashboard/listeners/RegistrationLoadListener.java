/*
 * Fills the registration screen's lists. Mode 0 ignores its argument, reads the pattern and group
 * rows stored for the configured mobile number from the local database into sCityList and
 * sStateList, refreshes the matching views, and then either loads categories or closes the
 * progress dialog. Any other mode shows the list passed in on the static category spinner when
 * statusFlag is "0" and hides the spinner otherwise, then closes the progress dialog.
 */
package app.dashboard.listeners;

import android.view.View;
import android.database.Cursor;

import com.norvalia.BasePage;
import com.google.android.gms.internal.measurement.c2_2;
import com.mivavel.R;
import com.mivavel.dashboard.Registration;

import app.billpay.ItemAdapter;
import config.AppConfig;
import database.DatabaseHelper;
import app.contracts.DiscountMatrixListener;
import models.PatternItem;

import java.util.ArrayList;

// DiscountMatrixListener implementations used by Registration. "mode" selects the listener
// body: loading the pattern and group lists from the local database (case 0) or showing the
// loaded list in the spinner (default).
public final class RegistrationLoadListener implements DiscountMatrixListener {
    public final Registration screen;

    public final int mode;

    public RegistrationLoadListener(Registration screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }
    @Override
    public final void onListLoaded(ArrayList matrixListDR) {
        Registration callback = screen;
        switch (this.mode) {
            case 0:
                String str = DatabaseHelper.databaseName;
                ArrayList<PatternItem> dataList1 = new ArrayList<>();
                callback.databaseHelper = new DatabaseHelper(callback);
                // Only rows whose MobileNumber equals AppConfig.mobileNo are read. A null or empty
                // cursor leaves the list empty, and the empty list is still assigned.
                Cursor c = callback.databaseHelper.query("PatternListInfo", "MobileNumber", AppConfig.mobileNo);
                if (c != null && c.moveToFirst()) {
                    do {
                        String id = c.getString(c.getColumnIndex("PatternID"));
                        String name = c.getString(c.getColumnIndex("PatternName"));
                        // The pattern id is copied into both patternId and id.
                        PatternItem cd = new PatternItem();
                        cd.patternId = id;
                        cd.id = id;
                        cd.patternName = name;
                        dataList1.add(cd);
                    } while (c.moveToNext());
                }
                // Each cursor is closed once its loop ends, before the next query runs.
                if (c != null) {
                    c.close();
                }
                callback.sCityList = dataList1;
                String str2 = DatabaseHelper.databaseName;
                ArrayList<PatternItem> dataList2 = new ArrayList<>();
                // A new DatabaseHelper is created for the second query and replaces the one stored
                // on the screen.
                callback.databaseHelper = new DatabaseHelper(callback);
                Cursor c2 = callback.databaseHelper.query("GroupListInfo", "MobileNumber", AppConfig.mobileNo);
                if (c2 != null && c2.moveToFirst()) {
                    do {
                        String id2 = c2.getString(c2.getColumnIndex("GroupID"));
                        String name2 = c2.getString(c2.getColumnIndex("GroupName"));
                        PatternItem cd2 = new PatternItem();
                        // Group rows reuse PatternItem, with the group id set as both groupId and
                        // code.
                        cd2.groupId = id2;
                        cd2.code = id2;
                        cd2.groupName = name2;
                        dataList2.add(cd2);
                    } while (c2.moveToNext());
                }
                if (c2 != null) {
                    c2.close();
                }
                callback.sStateList = dataList2;
                // Both refresh calls run only after both lists have been assigned on the screen.
                callback.refreshRegistrationCityDetails();
                callback.refreshRegistrationStateDetails();
                // Categories are loaded only when c2_2.u is one less than c2_2.v; in every other
                // case the progress dialog is dismissed here.
                if (c2_2.u == c2_2.v - 1) {
                    callback.refreshRegistrationCategoryDetails();
                    return;
                } else {
                    BasePage.dismissProgressDialog();
                    return;
                }
            default:
                // statusFlag "0", compared case-insensitively, shows the category list, and
                // listShown records which way it went.
                if (AppConfig.statusFlag.equalsIgnoreCase("0")) {
                    callback.sCategoryAl = matrixListDR;
                    // The adapter gets the list both through its constructor and through its items
                    // field, with spinner_layout as its row layout.
                    ItemAdapter itemAdapter = new ItemAdapter(R.layout.spinner_layout, 6, callback, callback.sCategoryAl);
                    itemAdapter.items = callback.sCategoryAl;
                    itemAdapter.layoutId = R.layout.spinner_layout;
                    callback.sCategoryAdapter = itemAdapter;
                    Registration.distspinner.setAdapter(callback.sCategoryAdapter);
                    Registration.distspinner.setVisibility(View.VISIBLE);
                    callback.txtcat.setVisibility(View.VISIBLE);
                    callback.listShown = true;
                } else {
                    Registration.distspinner.setVisibility(View.GONE);
                    callback.txtcat.setVisibility(View.GONE);
                    callback.listShown = false;
                }
                // The progress dialog is dismissed in both branches.
                BasePage.dismissProgressDialog();
                return;
        }
    }
}
