package androidx.lifecycle;

/** View-model factory: o() makes the view model of a class from the extras. */
public interface P_2 {
    N_2 o(Class modelClass, l0.c_2 extras);
}
