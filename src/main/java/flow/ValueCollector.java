package flow;

import continuation.CallContinuation;

/** Receives the values of a flow; emit may return the suspend marker (kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()). */
public interface ValueCollector {
    Object emit(Object value, CallContinuation continuation);
}
