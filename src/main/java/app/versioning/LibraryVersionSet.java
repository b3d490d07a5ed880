/*
 * Formats library versions as space-separated name/version tokens. The first part is computed once
 * from the constructor's set, and a second part is read from the shared holder's HashSet on every
 * describe call. The holder must have been built with a kind that leaves a HashSet in value,
 * because describe locks on and copies that set.
 */
package app.versioning;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {

    public final String versionString;

    public final ComponentHolder holder;

    /**
     * The given set is formatted at once; later changes to it do not affect versionString.
     */
    public LibraryVersionSet(Set<LibraryVersion> versions, ComponentHolder holder) {
        this.versionString = formatVersions(versions);
        this.holder = holder;
    }

    /**
     * Tokens follow the set's own iteration order, which a HashSet does not fix. Example: {a/1,
     * b/2} gives "a/1 b/2", and an empty set gives "".
     */
    public static String formatVersions(Set<LibraryVersion> versions) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator it = versions.iterator();
        while (it.hasNext()) {
            LibraryVersion lv = (LibraryVersion) it.next();
            stringBuilder.append(lv.libraryName);
            stringBuilder.append('/');
            stringBuilder.append(lv.version);
            if (it.hasNext()) {
                stringBuilder.append(' ');
            }
        }
        return stringBuilder.toString();
    }

    public final String describe() {
        ComponentHolder componentHolder = this.holder;
        Set<LibraryVersion> registered;
        synchronized ((HashSet) componentHolder.value) {
            // The set is copied while the lock is held, so later reads use this snapshot.
            registered = Collections.unmodifiableSet(new HashSet<LibraryVersion>((HashSet) componentHolder.value));
        }
        // With nothing registered, the fixed string is returned without a trailing space.
        if (registered.isEmpty()) {
            return this.versionString;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.versionString);
        stringBuilder.append(' ');
        Set<LibraryVersion> registered2;
        synchronized ((HashSet) componentHolder.value) {
            registered2 = registered;
        }
        stringBuilder.append(formatVersions(registered2));
        return stringBuilder.toString();
    }
}
