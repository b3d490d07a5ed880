package f1;

/** Dialog OK callback (r1.b_2.i): d() runs when the OK button is pressed. */
public interface i_2 {
    void d();
}
