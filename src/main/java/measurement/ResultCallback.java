package measurement;

import java.io.IOException;
import java.util.Map;

/** Result of an upload: status code, the IOException if it failed, the reply body and headers. */
public interface ResultCallback {
    void handleFailure(String url, int status, IOException error, byte[] body, Map headers);
}
