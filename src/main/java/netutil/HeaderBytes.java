package netutil;

/** Shared empty byte array of the HTTP header checks. */
public final class HeaderBytes {
    public static final byte[] bytes = new byte[0];

    private HeaderBytes() {
    }
}
