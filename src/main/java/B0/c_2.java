package B0;

/** Thrown when a state switch meets a state of no known kind (the when-exhaustiveness error of the Kotlin runtime). */
public class c_2 extends kotlin.NoWhenBranchMatchedException {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
