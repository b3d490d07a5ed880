/*
 * Serves the utility category screen both as its search-box listener and as a response callback.
 * onSearch runs a LIKE query on the category's table through its database helper for queries of
 * three or more characters. It turns the matching rows into BillRecord items and shows them
 * through a new TransactionAdapter. In onResponse, mode 0 returns the stored service type as the
 * activity result and finishes, and other modes pass the JSON to the category's service-type
 * handler.
 */
package app.billing.ui;

import android.view.View;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornenix.adpter.TransactionAdapter;

import callback.SearchResponseCallback;

import com.nornenix.MainActivity;
import com.nornenix.NPUtilityCategory;
import com.nornenix.R;

import config.AppConfig;

import java.util.ArrayList;

import model.BillRecord;

import org.json.JSONObject;

import androidx.recyclerview.widget.DefaultItemAnimator;

import runtime.NullChecks;

import search.SearchInputListener;

public final class OperatorSearchCallback implements SearchResponseCallback, SearchInputListener {
    public final int mode;
    public final NPUtilityCategory category;

    public OperatorSearchCallback(NPUtilityCategory category, int mode) {
        this.mode = mode;
        this.category = category;
    }

    @Override
    public final void onSearch(String query) {
        NPUtilityCategory category = this.category;
        NullChecks.checkParameter("s", query);
        try {
            // Queries of one or two characters leave the list as it is. An empty query is the only
            // short case that changes the screen, by reloading the complete service-type list.
            if (query.length() < 3) {
                if (query.equals("")) {
                    category.showServiceTypes(category.getServiceTypes());
                }
                return;
            }
            Cursor cursor = null;
            DataSyncTask dbHelper = category.getDbHelper();
            try {
                // quotes are doubled so the search text stays inside the LIKE literal
                cursor = dbHelper.query("Select * From " + category.getTableName() + " Where " + dbHelper.operatorNameColumn + " like '%" + query.replace("'", "''") + "%'");
                ArrayList arrayList = new ArrayList();
                // A null or empty cursor leads to an alert and leaves the existing list on screen.
                if (cursor != null && cursor.getCount() > 0) {
                    // moveToFirst before the do-while lets the loop read the first row, then step
                    // with moveToNext until it returns false.
                    cursor.moveToFirst();
                    do {
                        BillRecord billRecord = new BillRecord();
                        billRecord.SerTpID = cursor.getString(cursor.getColumnIndex(dbHelper.columnId));
                        billRecord.serviceName = cursor.getString(cursor.getColumnIndex(dbHelper.operatorNameColumn));
                        arrayList.add(billRecord);
                    } while (cursor.moveToNext());
                    if (arrayList.size() > 0) {
                        ((TextView) category.findCachedViewById(R.id.txtNoData)).setVisibility(View.GONE);
                        // The adapter is stored in the screen's othermAdapter field and then read
                        // back from that field for setAdapter.
                        category.othermAdapter = new TransactionAdapter(category, arrayList, category.getPageName());
                        ((RecyclerView) category.findCachedViewById(R.id.recyc_data)).setLayoutManager(new LinearLayoutManager(category, 1, false));
                        ((RecyclerView) category.findCachedViewById(R.id.recyc_data)).setItemAnimator(new DefaultItemAnimator());
                        RecyclerView recyclerView = (RecyclerView) category.findCachedViewById(R.id.recyc_data);
                        TransactionAdapter adapter = category.othermAdapter;
                        if (adapter == null) {
                            NullChecks.throwUninitializedProperty("OthermAdapter");
                            throw null;
                        }
                        recyclerView.setAdapter(adapter);
                    }
                } else {
                    MainActivity.showAlert(category, R.drawable.ic_error, "Service Type Not Found,Please try after sometime or Invalid Operator Character");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on success, on an empty result and on an exception, so the cursor and the
                // helper are closed after every query-length search.
                if (cursor != null) {
                    cursor.close();
                }
                category.getDbHelper().close();
            }
        } catch (Exception e) {
            Toast.makeText(category, "Operator Data Not Found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onInputChanged(String text) {
        NullChecks.checkParameter("s", text);
    }

    @Override
    public final void onResponse(JSONObject response) {
        switch (this.mode) {
            case 0:
                NPUtilityCategory category = this.category;
                // -1 is Activity.RESULT_OK, and the intent carries AppConfig.serviceTypeResult
                // under the Sertype key. The result is set only when isFinish returns false, but
                // finish runs either way.
                if (!category.isFinish()) {
                    Intent intent = new Intent();
                    intent.putExtra("Sertype", AppConfig.serviceTypeResult);
                    category.setResult(-1, intent);
                }
                category.finish();
                return;
            default:
                NPUtilityCategory.Companion.handleServiceTypeResponse(this.category, response);
                return;
        }
    }
}
