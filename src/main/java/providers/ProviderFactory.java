package providers;

import app.callback.ProtoWriter;
import java.io.IOException;

/** Writes itself as one field of a protobuf message. */
public interface ProviderFactory {
    void writeTo(ProtoWriter writer) throws IOException;
}
