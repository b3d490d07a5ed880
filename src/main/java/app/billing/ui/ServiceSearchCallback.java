/*
 * Drives operator search on the utility service screen. onSearch handles queries of three or more
 * characters by asking the helper's table for names that contain the text and match the screen's
 * current service type. It maps each row to a BillRecord and shows the list through a new
 * OtherServiceAdapter. An empty query restores the full service list, and one- or two-character
 * queries do nothing. onResponse only asks the screen to finish with its result.
 */
package app.billing.ui;

import android.view.View;
import android.database.Cursor;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornenix.adpter.OtherServiceAdapter;

import callback.SearchResponseCallback;

import com.nornenix.MainActivity;
import com.nornenix.NPUtilityService;
import com.nornenix.R;

import java.util.ArrayList;

import model.BillRecord;

import org.json.JSONObject;

import androidx.recyclerview.widget.DefaultItemAnimator;

import runtime.NullChecks;

import search.SearchInputListener;

public final class ServiceSearchCallback implements SearchResponseCallback, SearchInputListener {
    public final NPUtilityService service;

    public ServiceSearchCallback(NPUtilityService service) {
        this.service = service;
    }

    @Override
    public final void onSearch(String query) {
        NullChecks.checkParameter("s", query);
        int length = query.length();
        NPUtilityService service = this.service;
        // Three characters is the minimum that triggers a database query: "ele" searches, while
        // "el" does not.
        if (length >= 3) {
            Cursor cursor = null;
            DataSyncTask dbHelper = service.getDbHelper();
            try {
                // quotes are doubled so the search text stays inside the LIKE literal
                cursor = dbHelper.query("Select * From " + dbHelper.tableName + " Where " + dbHelper.nameColumn + " like '%" + query.replace("'", "''") + "%'AND " + dbHelper.serviceTypeColumn + "=" + service.getServiceType());
                ArrayList arrayList = new ArrayList();
                // No cursor, or one with no rows, leads to an alert and leaves the current list
                // unchanged.
                if (cursor == null || cursor.getCount() <= 0) {
                    MainActivity.showAlert(service, R.drawable.ic_error, "Operator Not Found,Please try after sometime or Invalid Operator Character");
                } else {
                    cursor.moveToFirst();
                    // Each row becomes one record holding the id, name, category and description
                    // strings plus a status read as an int, located through the helper's column
                    // names.
                    do {
                        BillRecord billRecord = new BillRecord();
                        billRecord.serviceId = cursor.getString(cursor.getColumnIndex(dbHelper.idColumn));
                        billRecord.serviceName = cursor.getString(cursor.getColumnIndex(dbHelper.nameColumn));
                        billRecord.SerTpID = cursor.getString(cursor.getColumnIndex(dbHelper.categoryColumn));
                        billRecord.remarks = cursor.getString(cursor.getColumnIndex(dbHelper.descriptionColumn));
                        billRecord.ub = cursor.getInt(cursor.getColumnIndex(dbHelper.statusColumn));
                        arrayList.add(billRecord);
                    } while (cursor.moveToNext());
                    if (arrayList.size() > 0) {
                        ((TextView) service.findCachedViewById(R.id.txtNoData)).setVisibility(View.GONE);
                        // The new adapter is stored in the screen's adapter field and read back
                        // from that field for setAdapter.
                        service.adapter = new OtherServiceAdapter(service, arrayList, service.getPageName());
                        ((RecyclerView) service.findCachedViewById(R.id.recyc_data)).setLayoutManager(new LinearLayoutManager(service, 1, false));
                        ((RecyclerView) service.findCachedViewById(R.id.recyc_data)).setItemAnimator(new DefaultItemAnimator());
                        RecyclerView recyclerView = (RecyclerView) service.findCachedViewById(R.id.recyc_data);
                        OtherServiceAdapter adapter = service.adapter;
                        if (adapter != null) {
                            recyclerView.setAdapter(adapter);
                        } else {
                            NullChecks.throwUninitializedProperty("OthermAdapter");
                            throw null;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                service.getDbHelper().close();
            }
        } else if (query.equals("")) {
            service.showServices(service.getServiceList());
        }
    }

    @Override
    public final void onInputChanged(String text) {
        NullChecks.checkParameter("s", text);
    }

    @Override
    public final void onResponse(JSONObject response) {
        this.service.finishWithResult();
    }
}
