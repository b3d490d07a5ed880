package schema;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import sqlite.SqlDatabase;

/** A table's schema (columns, foreign keys, indices), as expected or as read from the database with PRAGMAs. */
public class TableSchema {
    public final String name;
    public final Map<String, ColumnSchema> columns;
    public final Set<ForeignKeySchema> foreignKeys;
    public final Set<IndexSchema> indices;

    /**
     * Callers pass the maps and sets; indices may be null, which equals treats as not known.
     */
    public TableSchema(String name, Map columns, Set foreignKeys, Set indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    /** Reads the schema of a table as it exists now. */
    public static TableSchema read(SqlDatabase db, String table) {
        Map<String, ColumnSchema> cols = new HashMap<>();
        try (Cursor c = db.query("PRAGMA table_info(`" + table + "`)")) {
            while (c.moveToNext()) {
                String n = c.getString(c.getColumnIndexOrThrow("name"));
                cols.put(n, new ColumnSchema(n, c.getString(c.getColumnIndexOrThrow("type")), c.getInt(c.getColumnIndexOrThrow("notnull")) != 0,
                        c.getInt(c.getColumnIndexOrThrow("pk")), c.getString(c.getColumnIndexOrThrow("dflt_value")), 2));
            }
        }
        Set<ForeignKeySchema> fks = new HashSet<>();
        try (Cursor c = db.query("PRAGMA foreign_key_list(`" + table + "`)")) {
            Map<Integer, List<String[]>> byId = new TreeMap<>();
            Map<Integer, String[]> meta = new HashMap<>();
            while (c.moveToNext()) {
                int id = c.getInt(c.getColumnIndexOrThrow("id"));
                byId.computeIfAbsent(id, k -> new ArrayList<>()).add(new String[]{c.getString(c.getColumnIndexOrThrow("from")), c.getString(c.getColumnIndexOrThrow("to"))});
                // The referenced table and both actions repeat on every row of a key, so
                // overwriting them for each row of the same id loses nothing.
                meta.put(id, new String[]{c.getString(c.getColumnIndexOrThrow("table")), c.getString(c.getColumnIndexOrThrow("on_delete")), c.getString(c.getColumnIndexOrThrow("on_update"))});
            }
            for (Map.Entry<Integer, List<String[]>> e : byId.entrySet()) {
                List<String> from = new ArrayList<>(), to = new ArrayList<>();
                // from and to grow in step, so entry i of each forms one pair: a key on (a, b)
                // referencing (x, y) gives from [a, b] and to [x, y].
                for (String[] p : e.getValue()) { from.add(p[0]); to.add(p[1]); }
                String[] m = meta.get(e.getKey());
                fks.add(new ForeignKeySchema(m[0], m[1], m[2], from, to));
            }
        }
        Set<IndexSchema> idx = new HashSet<>();
        try (Cursor c = db.query("PRAGMA index_list(`" + table + "`)")) {
            while (c.moveToNext()) {
                String n = c.getString(c.getColumnIndexOrThrow("name"));
                // Only indices with origin c, made by CREATE INDEX, are kept; those SQLite creates
                // for UNIQUE constraints (u) or primary keys (pk) are skipped.
                if (!"c".equals(c.getString(c.getColumnIndexOrThrow("origin")))) continue;
                // The unique column is 1 for a unique index and 0 otherwise.
                boolean unique = c.getInt(c.getColumnIndexOrThrow("unique")) == 1;
                TreeMap<Integer, String> ordered = new TreeMap<>();
                try (Cursor ic = db.query("PRAGMA index_xinfo(`" + n + "`)")) {
                    while (ic.moveToNext()) {
                        // index_xinfo also lists the rowid (cid -1) and expression columns (cid
                        // -2); cid >= 0 keeps only table columns, ordered by seqno.
                        if (ic.getInt(ic.getColumnIndexOrThrow("cid")) >= 0) ordered.put(ic.getInt(ic.getColumnIndexOrThrow("seqno")), ic.getString(ic.getColumnIndexOrThrow("name")));
                    }
                }
                idx.add(new IndexSchema(n, unique, new ArrayList<>(ordered.values())));
            }
        }
        return new TableSchema(table, cols, fks, idx);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TableSchema)) return false;
        TableSchema t = (TableSchema) o;
        // When either side has null indices, indices are not compared, so a schema without index
        // data matches one that has it.
        return name.equals(t.name) && columns.equals(t.columns) && foreignKeys.equals(t.foreignKeys)
                && (indices == null || t.indices == null || indices.equals(t.indices));
    }

    @Override
    public int hashCode() { return Objects.hash(name, columns, foreignKeys); }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + "}";
    }
}
