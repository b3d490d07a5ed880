/*
 * Describes one table column and compares columns the way a schema check needs. The constructor
 * derives affinity from the declared type. equals compares name, NOT NULL, primary-key position
 * and affinity, so INTEGER and BIGINT columns count as equal. The raw type, the default value and
 * createdFrom are ignored.
 */
package schema;

import java.util.Locale;

/** One column of a table schema: name, declared type (compared by SQLite affinity), NOT NULL, primary-key position, default. */
public class ColumnSchema {
    public final String name, type, defaultValue;
    public final boolean notNull;
    public final int primaryKeyPosition, createdFrom, affinity;

    public ColumnSchema(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
        this.name = name;
        this.type = type;
        this.notNull = notNull;
        this.primaryKeyPosition = primaryKeyPosition;
        this.defaultValue = defaultValue;
        this.createdFrom = createdFrom;
        this.affinity = affinity(type);
    }

    /** SQLite type affinity: 1 TEXT, 2 INTEGER, 3 REAL, 4 BLOB, 5 NUMERIC. */
    static int affinity(String type) {
        // A null type gets 4 (BLOB).
        if (type == null) return 4;
        String t = type.toUpperCase(Locale.US);
        // The order of tests matters: INT is checked first, so "FLOATING POINT" gets 2 because it
        // contains INT.
        if (t.contains("INT")) return 2;
        if (t.contains("CHAR") || t.contains("CLOB") || t.contains("TEXT")) return 1;
        if (t.contains("BLOB")) return 4;
        // Types matching none of the tests, such as DECIMAL, BOOLEAN or DATE, get 5.
        if (t.contains("REAL") || t.contains("FLOA") || t.contains("DOUB")) return 3;
        return 5;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ColumnSchema)) return false;
        ColumnSchema c = (ColumnSchema) o;
        return name.equals(c.name) && notNull == c.notNull && (primaryKeyPosition > 0) == (c.primaryKeyPosition > 0)
                && primaryKeyPosition == c.primaryKeyPosition && affinity == c.affinity;
    }

    @Override
    public int hashCode() { return ((name.hashCode() * 31 + affinity) * 31 + (notNull ? 1231 : 1237)) * 31 + primaryKeyPosition; }

    @Override
    public String toString() {
        return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity + "', notNull=" + notNull
                + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
    }
}
