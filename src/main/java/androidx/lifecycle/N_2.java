package androidx.lifecycle;

/** The app's view-model base (built on androidx ViewModel). */
public abstract class N_2 extends ViewModel {
}
