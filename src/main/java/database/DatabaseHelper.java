/*
 * Keeps the app's local SQLite tables, all declared in TABLES, and answers queries on them. Tables
 * are created from their TABLES entry on first open, on demand before inserts and offline-table
 * reads, or again after an upgrade drops them. Read methods check sqlite_master first and return
 * null for a missing table, so callers must test for null; the returned cursors are the caller's
 * to close, and the last readable database is kept in database.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.network.ServiceClient;

/** The app's local SQLite store: saved login, theme, chat, operator/member/state lists and offline recharges. */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Both names mirror ServiceClient.dbName and are reassigned by the constructor.
     */
    public static String databaseName = ServiceClient.dbName;
    public static String dbName = ServiceClient.dbName;
    public static final String tableName = "OperatorList";
    public static final String transactionTable = "OfflinTRN";
    public static final String cityQuery = "select * from StateInfo";

    /** Every table the app reads or writes, with its columns. */
    public static final Map<String, String> TABLES = new LinkedHashMap<>();
    static {
        // LinkedHashMap keeps insertion order, so onCreate and onUpgrade go through the tables in
        // this order; each value is pasted in as the column list of CREATE TABLE.
        TABLES.put("UserInfo", "UserID TEXT, Password TEXT");
        TABLES.put("ThemeInfo", "Themename TEXT");
        TABLES.put("OldChat", "MobileNumber TEXT, Message TEXT, MsgTime TEXT");
        TABLES.put("OperatorList", "OperatorID TEXT, ServiceName TEXT, SMSCode TEXT, ServiceID TEXT, PLANS_LINK TEXT,"
                + " OpeCuCare TEXT, ServiceType TEXT, ServiceMode TEXT, UBServices TEXT");
        TABLES.put("ChildUserInfo", "MemberName TEXT, MemberCode TEXT, MemberId TEXT, FirmName TEXT, MobileNumber TEXT,"
                + " Commision TEXT, Balance TEXT, DMRBal TEXT");
        TABLES.put("PaymentMode", "ID TEXT, PaymentMode TEXT");
        TABLES.put("PatternListInfo", "PatternID TEXT, PatternName TEXT, MobileNumber TEXT");
        TABLES.put("GroupListInfo", "GroupID TEXT, GroupName TEXT, MobileNumber TEXT");
        TABLES.put("StateInfo", "MemberId INTEGER, STATE_NAME TEXT");
        TABLES.put("OfflinTRN", "ServiceType TEXT, Name TEXT, CustomerID TEXT, Date TEXT, RegistrationNo TEXT, AlternativeNo TEXT,"
                + " Amount TEXT, CashType TEXT, Opernamelist TEXT, Opesmscode TEXT, KeyID TEXT, Charge TEXT, TotalAmt TEXT");
    }

    public SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        // Raising ServiceClient.dbVersion above the stored version makes the framework call
        // onUpgrade on the next open.
        super(context, ServiceClient.dbName, null, ServiceClient.dbVersion);
        databaseName = dbName = ServiceClient.dbName;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String t : TABLES.keySet()) createTable(db, t);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops every known table and recreates it empty, so all stored rows are lost
        // on a version change.
        for (String t : TABLES.keySet()) db.execSQL("DROP TABLE IF EXISTS " + t);
        onCreate(db);
    }

    private static void createTable(SQLiteDatabase db, String table) {
        // IF NOT EXISTS makes repeated calls harmless.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + TABLES.get(table) + ")");
    }

    /** Creates one known table if it is not there yet. */
    public void createTable(String table) {
        createTable(getWritableDatabase(), table);
    }

    public boolean tableExists(String table) {
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            return c.getCount() > 0;
        }
    }

    /** All rows of a table, or null when the table does not exist. */
    public Cursor queryTable(String table) {
        return tableExists(table) ? (database = getReadableDatabase()).rawQuery("SELECT * FROM " + table, null) : null;
    }

    public Cursor query(String table) { return queryTable(table); }
    public Cursor getTableData(String table) { return queryTable(table); }
    public Cursor queryUserInfo(String table) { return queryTable(table); }

    /** Rows of a table whose column equals value. */
    public Cursor queryWhere(String table, String column, String value) {
        if (!tableExists(table)) return null;
        // Only value is bound; table and column are pasted in, so they must be real names from
        // TABLES.
        return (database = getReadableDatabase()).rawQuery("SELECT * FROM " + table + " WHERE " + column + " = ?", new String[]{value});
    }

    public Cursor query(String table, String column, String value) { return queryWhere(table, column, value); }

    public Cursor queryOperators(String serviceType) { return queryWhere("OperatorList", "ServiceType", serviceType); }

    /** Child users whose name, code, firm or mobile number contains the text (MemberList search). */
    public Cursor searchMembers(String text) {
        if (!tableExists("ChildUserInfo")) return null;
        // Text "98" becomes "%98%", matching it anywhere in any of the four columns; a % or _ in
        // the text also acts as a wildcard.
        String like = "%" + text + "%";
        return (database = getReadableDatabase()).rawQuery("SELECT * FROM ChildUserInfo WHERE MemberName LIKE ?"
                + " OR MemberCode LIKE ? OR FirmName LIKE ? OR MobileNumber LIKE ?", new String[]{like, like, like, like});
    }

    /** Operators of the given comma-separated service types, e.g. "1,2,3". */
    public Cursor getOperators(String serviceTypes) {
        if (!tableExists("OperatorList")) return null;
        // Example: "1, 2,3" gives types {"1","2","3"} and marks "?,?,?", one placeholder per type;
        // an empty string still yields one type, the empty one.
        String[] types = serviceTypes.split(",");
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < types.length; i++) {
            types[i] = types[i].trim();
            marks.append(i == 0 ? "?" : ",?");
        }
        return (database = getReadableDatabase()).rawQuery("SELECT * FROM OperatorList WHERE ServiceType IN (" + marks + ")", types);
    }

    public Cursor queryTransactions() { return queryTable(transactionTable); }

    /** The offline entry with the highest KeyID, positioned on its row (empty cursor when none). */
    public Cursor getLastEntry() {
        // The table is created first, so the query runs even before any offline entry was saved.
        createTable(transactionTable);
        Cursor c = (database = getReadableDatabase()).rawQuery(
                "SELECT * FROM OfflinTRN ORDER BY CAST(KeyID AS INTEGER) DESC LIMIT 1", null);
        // moveToFirst returns false on an empty table; the cursor is returned either way.
        c.moveToFirst();
        return c;
    }

    public void clearTable(String table) {
        // A null where clause deletes every row while keeping the table.
        if (tableExists(table)) getWritableDatabase().delete(table, null, null);
    }

    public long insert(String table, ContentValues values) {
        createTable(table);
        // Returns the new row id, or -1 when the insert fails.
        return getWritableDatabase().insert(table, null, values);
    }

    /** Replaces all rows of a table with the given ones in one transaction. */
    public void replaceRows(String table, List<ContentValues> rows) {
        SQLiteDatabase db = getWritableDatabase();
        createTable(db, table);
        db.beginTransaction();
        try {
            db.delete(table, null, null);
            for (ContentValues v : rows) db.insert(table, null, v);
            // If anything throws before this line, endTransaction rolls back and the old rows
            // stay.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
