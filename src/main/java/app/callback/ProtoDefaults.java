package app.callback;

/** Default values of protobuf fields. */
public final class ProtoDefaults {
    public static final ProtoString DEFAULT_STRING = ProtoString.fromString("");

    private ProtoDefaults() { }
}
