/*
 * Holds a library name and version as an unchangeable value, which is compared and hashed by
 * content so it can sit in the hash sets that LibraryVersionSet formats.
 */
package app.versioning;

import java.util.Objects;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * libraryName may be null and is compared and hashed null-aware; a null version is rejected at
     * once, so equals and hashCode can call it directly.
     */
    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {

        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) o;
            return Objects.equals(this.libraryName, libraryVersion.libraryName) && this.version.equals(libraryVersion.version);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes both hashes with the multiplier 1000003 so objects equal by equals hash equally; a
        // null libraryName contributes 0.
        return ((Objects.hashCode(this.libraryName) ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        String str = this.libraryName;
        return "LibraryVersion{libraryName=" + str + ", version=" + this.version + "}";
    }
}
