/*
 * Holds a protobuf string field's value as UTF-8 bytes, made only through fromString, with size()
 * giving the byte count, not the char count.
 */
package app.callback;

import java.nio.charset.StandardCharsets;

/** Immutable bytes of a protobuf string field (UTF-8). */
public final class ProtoString {
    public final byte[] bytes;

    private ProtoString(byte[] bytes) { this.bytes = bytes; }

    public static ProtoString fromString(String s) { return new ProtoString(s.getBytes(StandardCharsets.UTF_8)); }

    public int size() { return bytes.length; }

    @Override
    public String toString() { return new String(bytes, StandardCharsets.UTF_8); }
}
