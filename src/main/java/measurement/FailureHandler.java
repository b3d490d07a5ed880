package measurement;

import java.io.IOException;
import java.util.Map;

/** Receives the outcome of an upload that MultiHelper hands on: status, error, reply body and headers. */
public interface FailureHandler {
    void handleFailure(String url, int status, IOException error, byte[] body, Map headers);
}
