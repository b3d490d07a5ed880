package P1;

import java.util.Map;

/** Upload scheduling settings: the clock and one setting per priority. */
public final class b_2 {
    public final S1.b_2 a;
    public final Map<G1.d, c_2> b;

    public b_2(S1.b_2 clock, Map<G1.d, c_2> values) {
        a = clock;
        b = values;
    }
}
