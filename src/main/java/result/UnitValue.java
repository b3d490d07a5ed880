package result;

/** Stand-in for Kotlin's Unit: the result of a call that completed without a value. */
public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitValue() { }
}
