/*
 * Encodes protobuf fields onto a stream: varints hold 7 bits per byte with the high bit meaning
 * more follows, and a string field is written as a tag, a byte length, then the bytes. computeSize
 * gives the same count ahead of time.
 */
package app.callback;

import java.io.IOException;
import java.io.OutputStream;

/** Writes protobuf wire format (tags, varint lengths, length-delimited strings) to a stream. */
public final class ProtoWriter {
    public final OutputStream out;

    public ProtoWriter(OutputStream out) { this.out = out; }

    public static int varintSize(int value) {
        int n = 1;
        // The shift is unsigned, so a negative int takes five bytes; 300 takes two, because 300
        // >>> 7 is 2.
        while ((value & ~0x7F) != 0) { value >>>= 7; n++; }
        return n;
    }

    /** Bytes taken by a string field: tag, length and body. */
    public static int computeSize(int field, ProtoString value) {
        // Field 1 with "abc" gives 1 + 1 + 3 = 5 bytes, while field 16 makes a two-byte tag since
        // 16 << 3 is 128.
        return varintSize(field << 3) + varintSize(value.size()) + value.size();
    }

    public void writeVarint(int value) throws IOException {
        // Low 7 bits go first: 300 is written as 0xAC, then 0x02.
        while ((value & ~0x7F) != 0) { out.write((value & 0x7F) | 0x80); value >>>= 7; }
        out.write(value);
    }

    public void writeTag(int field, int wireType) throws IOException { writeVarint((field << 3) | wireType); }

    public void writeLength(int length) throws IOException { writeVarint(length); }

    public void writeString(int field, ProtoString value) throws IOException {
        // Wire type 2 marks a length-delimited value, which is why the length is written before
        // the bytes.
        writeTag(field, 2);
        writeLength(value.size());
        out.write(value.bytes);
    }
}
