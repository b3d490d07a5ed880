package flow;

import continuation.CallContinuation;

/** A cold flow: emitAll sends every value to the collector; it may return the suspend marker. */
public interface FlowState {
    Object emitAll(ValueCollector collector, CallContinuation continuation);
}
