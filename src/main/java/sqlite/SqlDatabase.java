package sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Thin wrapper over an SQLiteDatabase for the schema code (create tables, read PRAGMA tables). */
public class SqlDatabase {
    public final SQLiteDatabase db;

    public SqlDatabase(SQLiteDatabase db) { this.db = db; }

    public void execSql(String sql) { db.execSQL(sql); }

    public Cursor query(String sql) { return db.rawQuery(sql, null); }
}
