package flowops;

import continuation.CallContinuation;
import flow.ValueCollector;

/** Collector placed in front of a downstream collector; kind 0 hands every value on unchanged. */
public final class MappedCollector implements ValueCollector {
    public final int kind;
    public final ValueCollector downstream;

    public MappedCollector(int kind, ValueCollector downstream) {
        this.kind = kind;
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, CallContinuation continuation) {
        return downstream.emit(value, continuation);
    }
}
