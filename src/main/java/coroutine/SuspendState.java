package coroutine;

/** Stand-in for the Kotlin coroutine marker: the value a suspending call returns when it suspended. */
public final class SuspendState {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private SuspendState() { }
}
