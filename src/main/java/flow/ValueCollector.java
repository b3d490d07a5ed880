package flow;

import continuation.CallContinuation;

/** Receives the values of a flow; emit may return the suspend marker (coroutine.SuspendState). */
public interface ValueCollector {
    Object emit(Object value, CallContinuation continuation);
}
