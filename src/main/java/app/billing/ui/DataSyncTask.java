/*
 * Keeps NP lists in a local SQLite database whose four tables share one column set that covers
 * both service and transaction fields. onCreate builds the tables, and onUpgrade drops and
 * rebuilds them, so stored rows are lost on any version change. execute sends a request through
 * MainActivity.sendRequest; for a successful service-list reply it replaces the utility table's
 * rows with clearTable followed by insertServices. The query helpers return raw cursors, which the
 * caller has to close.
 */
package app.billing.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import org.json.JSONObject;

import model.BillRecord;
import app.recharge.ServiceRequest;
import callback.SearchResponseCallback;

/**
 * Local database of the NP sub-app: utility services, other utility services, service types and
 * the utility transactions, all with one column set; execute(reqType) re-fetches a list from the
 * NP service (through the NP screen's sendRequest) and stores its rows.
 */
public final class DataSyncTask extends SQLiteOpenHelper {
    /**
     * tableServices and tableName hold the same name as utilityTable, so reads and writes through
     * any of the three reach the same rows.
     */
    public final String utilityTable = "NPUtilityServices", otherUtilityTable = "NPOtherUtilityServices",
            serviceTypeTable = "NPServiceTypes", utilityTypeTable = "NPUtilityServiceTypes", tableServices = utilityTable, tableName = utilityTable;
    /**
     * Several names share one column, for example SERNAME for name and operator name, and SERTYPE
     * for type and category, so each pair reads one stored value.
     */
    public final String idColumn = "SERID", nameColumn = "SERNAME", operatorCodeColumn = "SERCODE",
            operatorNameColumn = "SERNAME", serviceTypeColumn = "SERTYPE", categoryColumn = "SERTYPE",
            descriptionColumn = "REM", statusColumn = "UB";
    public final String colServiceId = "SERID", colServiceName = "SERNAME", colCategory = "SERTYPE",
            colServiceType = "SERTYPE", colIcon = "ICON", colActive = "UB";
    /** Service-type rows (NPUtilityCategory): the type id and name. */
    public final String columnId = "SERID", columnName = "SERNAME";
    public SQLiteDatabase database;
    public final String txnIdColumn = "TXNID", billNoColumn = "BILLNO", txnDateColumn = "TXNDATE",
            amountColumn = "AMOUNT", serviceColumn = "SERVICE";
    /**
     * Request types that execute maps to service methods. Only the reply to
     * utilitySerDetailReqtype is stored.
     */
    public final String cmpDetailsReqType = "NPWAUBGCD", offlineAepsTransactionListReqtype = "NPWAAEPSTR",
            offlineUtilityTransactionListReqtype = "NPWAUBTR", utilitySerDetailReqtype = "NPWAGSL";
    /**
     * Every table gets all fourteen columns. A row fills only the columns it uses, and the rest
     * stay NULL.
     */
    private static final String COLUMNS = "(SERID TEXT, OPRID TEXT, SERMODE TEXT, SERNAME TEXT, SERTYPE TEXT, SERCODE TEXT,"
            + " REM TEXT, UB INTEGER, ICON TEXT, TXNID TEXT, BILLNO TEXT, TXNDATE TEXT, AMOUNT TEXT, SERVICE INTEGER)";
    public final Context context;

    public DataSyncTask(Context context, int version, String name) {
        // Math.max keeps the version at 1 or more, because SQLiteOpenHelper rejects versions below
        // 1. For example, 0 or -3 becomes 1.
        super(context, name, null, Math.max(1, version));
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String t : new String[]{utilityTable, otherUtilityTable, serviceTypeTable, utilityTypeTable}) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + t + " " + COLUMNS);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // After this, every table is empty, and the lists have to be fetched again.
        for (String t : new String[]{utilityTable, otherUtilityTable, serviceTypeTable, utilityTypeTable}) db.execSQL("DROP TABLE IF EXISTS " + t);
        onCreate(db);
    }

    public final void clearTable(String table) { getWritableDatabase().delete(table, null, null); }

    public final void insertServices(String table, ArrayList list) {
        SQLiteDatabase db = getWritableDatabase();
        for (Object o : list) {
            // The list is untyped, so every element must be a BillRecord. Any other element throws
            // ClassCastException partway through, and the rows already inserted stay, because no
            // transaction wraps the loop.
            BillRecord b = (BillRecord) o;
            ContentValues v = new ContentValues();
            v.put("SERID", b.serviceId);
            v.put("OPRID", b.operatorId);
            v.put("SERMODE", b.serviceMode);
            v.put("SERNAME", b.serviceName);
            v.put("SERTYPE", b.serviceType);
            v.put("SERCODE", b.serviceCode);
            v.put("REM", b.remarks);
            v.put("UB", b.ub);
            // Rows written here always carry SERVICE 1. insertRecords leaves that column NULL.
            v.put(serviceColumn, 1);
            db.insert(table, null, v);
        }
    }

    /** Stores service-type rows (id, name) in table. */
    public final void insertRecords(String table, ArrayList<BillRecord> list) {
        SQLiteDatabase db = getWritableDatabase();
        for (BillRecord b : list) {
            ContentValues v = new ContentValues();
            // Only the id and name columns are filled; every other column stays NULL.
            v.put(columnId, b.getId());
            v.put(columnName, b.serviceName);
            db.insert(table, null, v);
        }
    }

    public final Cursor query(String sql) { return getReadableDatabase().rawQuery(sql, null); }

    /**
     * Same as query, under a second name.
     */
    public final Cursor runQuery(String sql) { return query(sql); }

    public final Cursor queryRecords(String table, String column, String value) {
        // value is bound as a selection argument. table and column are pasted into the SQL, so
        // they must come from code rather than from input.
        return getReadableDatabase().query(table, null, column + "=?", new String[]{value}, null, null, null);
    }

    /** Re-fetches one NP list; the utility service list is stored in utilityTable. */
    public final void execute(String reqType) {
        // Requests go out only through MainActivity; from any other context this call does
        // nothing.
        if (!(context instanceof com.nornenix.MainActivity)) return;
        // Only the service-list request gets <OU>0</OU>. For example, NPWAGSL gives
        // <REQTYPE>NPWAGSL</REQTYPE><OU>0</OU>.
        String fragment = "<REQTYPE>" + reqType + "</REQTYPE>" + (reqType.equals(utilitySerDetailReqtype) ? "<OU>0</OU>" : "");
        // Any type not matched earlier, including NPWAAEPSTR, maps to NPWA_AEPSTransactionRep.
        String method = reqType.equals(utilitySerDetailReqtype) ? "NPWA_GetServiceList"
                : reqType.equals(cmpDetailsReqType) ? "NPWA_UBGetComplaintDespBA"
                : reqType.equals(offlineUtilityTransactionListReqtype) ? "NPWA_UBTransactionRep" : "NPWA_AEPSTransactionRep";
        ((com.nornenix.MainActivity) context).sendRequest(fragment, method, context, (SearchResponseCallback) r -> {
            // Only a successful service-list reply is stored. Other request types and failed
            // replies leave the tables as they were.
            if (!reqType.equals(utilitySerDetailReqtype) || r.optInt("STCODE", 1) != 0) return;
            // The STMSG payload is rewrapped under STCODE "0" so that ServiceRequest.rows gets a
            // reply holding only a success code and the list.
            JSONObject wrap = new JSONObject();
            try {
                wrap.put("STCODE", "0");
                wrap.put("STMSG", r.opt("STMSG"));
            } catch (Exception ignored) { }
            ArrayList list = new ArrayList();
            for (JSONObject d : ServiceRequest.rows(wrap)) {
                BillRecord b = new BillRecord();
                b.serviceId = d.optString("SERID");
                b.operatorId = d.optString("OPRID");
                b.serviceMode = d.optString("SERMODE");
                b.serviceName = d.optString("SERNAME");
                b.serviceType = d.optString("SERTYPE");
                b.serviceCode = d.optString("SERCODE");
                b.remarks = d.optString("REM");
                b.ub = d.optInt("UB");
                list.add(b);
            }
            // Clearing before inserting leaves the table holding exactly the new list. An empty
            // list leaves it empty.
            clearTable(utilityTable);
            insertServices(utilityTable, list);
        });
    }
}
