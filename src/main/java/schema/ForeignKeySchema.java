/*
 * Holds one foreign key: the referenced table, its ON DELETE and ON UPDATE actions, and the paired
 * local and referenced column lists. It has value equality, so sets of keys from two schemas can
 * be compared. Column lists compare in order, so (a, b) to (x, y) differs from (b, a) to (y, x).
 */
package schema;

import java.util.List;
import java.util.Objects;

/** A foreign key of a table schema. */
public class ForeignKeySchema {
    public final String referenceTable, onDelete, onUpdate;
    public final List<String> columnNames, referenceColumnNames;

    public ForeignKeySchema(String referenceTable, String onDelete, String onUpdate, List<String> columnNames, List<String> referenceColumnNames) {
        this.referenceTable = referenceTable;
        this.onDelete = onDelete;
        this.onUpdate = onUpdate;
        this.columnNames = columnNames;
        this.referenceColumnNames = referenceColumnNames;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ForeignKeySchema)) return false;
        ForeignKeySchema f = (ForeignKeySchema) o;
        // Every field takes part, and the calls go through this object's fields, so none of them
        // may be null here.
        return referenceTable.equals(f.referenceTable) && onDelete.equals(f.onDelete) && onUpdate.equals(f.onUpdate)
                && columnNames.equals(f.columnNames) && referenceColumnNames.equals(f.referenceColumnNames);
    }

    @Override
    public int hashCode() { return Objects.hash(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames); }

    @Override
    public String toString() {
        return "ForeignKey{referenceTable='" + referenceTable + "', onDelete='" + onDelete + "', onUpdate='" + onUpdate
                + "', columnNames=" + columnNames + ", referenceColumnNames=" + referenceColumnNames + "}";
    }
}
