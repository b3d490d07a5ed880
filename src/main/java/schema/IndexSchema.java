/*
 * Holds one index by name, uniqueness and ordered column list, with value equality so expected and
 * actual indices can be matched in a set.
 */
package schema;

import java.util.List;
import java.util.Objects;

/** An index of a table schema. */
public class IndexSchema {
    public final String name;
    public final boolean unique;
    public final List<String> columns;

    public IndexSchema(String name, boolean unique, List<String> columns) {
        this.name = name;
        this.unique = unique;
        this.columns = columns;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof IndexSchema)) return false;
        IndexSchema i = (IndexSchema) o;
        // Column order counts: an index on (a, b) differs from one on (b, a).
        return unique == i.unique && name.equals(i.name) && columns.equals(i.columns);
    }

    @Override
    public int hashCode() { return Objects.hash(name, unique, columns); }

    @Override
    public String toString() { return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + "}"; }
}
